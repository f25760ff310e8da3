/*
 * Static helpers for dp and sp conversion, summing and de-duplicating AccountModel lists,
 * comparing lists, toasts, click throttling and fitting a view to the notch. bindSheetHeight asks
 * NotchScreenManager for notch info and hands the result to applySheetHeight in a callback. The
 * only shared state is lastClickTime, which isRapidClick reads and writes under the class lock.
 */
package app.account.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.raldator.keep_accounts.bean.AccountModel;

import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;

import java.util.ArrayList;
import java.util.List;

public class AccountUtils {
    /**
     * Multiplies by the display density without rounding, so 10 dp at density 2.5 gives 25.0 px.
     */
    public static float dpToPx(Context context, float value) {
        float density = context.getResources().getDisplayMetrics().density;
        return value * density;
    }

    public static float sumCounts(List<AccountModel> list) {
        float result = 0;
        if (list != null && list.size() > 0) {
            for (AccountModel bean : list) {
                result += bean.getCount();
            }
        }
        return result;
    }

    /**
     * scaledDensity includes the user's font-size setting, so the result grows with it.
     */
    public static float spToPx(Context context, float value) {
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        return value * density;
    }

    public static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Compares with equals in order, element by element; lists of different sizes return false at
     * once.
     */
    public static <T> boolean listsEqual(List<T> l1, List<T> l2) {
        boolean equal = true;
        if (l1.size() != l2.size()) {
            return false;
        }
        for (int i = 0; i < l1.size(); i++) {
            if (!l1.get(i).equals(l2.get(i))) {
                equal = false;
                break;
            }
        }
        return equal;
    }

    /**
     * Keeps the first item of each detail type in a copy and leaves the input as it is; null or
     * empty input gives a new empty list. The inner loop runs backwards, so a removal shifts only
     * items already checked. Example: types A, B, A, C, B become A, B, C.
     */
    public static List<AccountModel> distinctByType(List<AccountModel> resultList) {
        if (resultList != null && resultList.size() > 0) {
            List<AccountModel> result = new ArrayList<>(resultList);
            for (int i = 0; i < result.size() - 1; i++) {//外循环是循环的次数
                for (int j = result.size() - 1; j > i; j--) {
                    //内循环是 外循环一次比较的次数
                    if (result.get(j).getDetailType().equals(result.get(i).getDetailType())) {
                        result.remove(j);
                    }
                }
            }
            return result;
        } else {
            return new ArrayList<>();
        }
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }


    /**
     * Time in milliseconds of the last click that was let through.
     */
    public static long lastClickTime;

        /**
         * Returns true within 500 ms of the last accepted click and leaves lastClickTime
         * unchanged, so a burst is measured from its first click.
         */
        public synchronized static boolean isRapidClick() {
            long time = System.currentTimeMillis();
            if (Math.abs(time - lastClickTime) < 500) {
                return true;
            } else {
                lastClickTime = time;
                return false;
            }
        }


    public static void bindSheetHeight(Activity activity, View sheetView) {
        NotchScreenManager.getInstance().setDisplayInNotch(activity);
        NotchScreenManager.getInstance().getNotchInfo(activity, result -> applySheetHeight(sheetView, result));
    }

    /**
     * Height becomes the bottom edge of the first notch rectangle, otherwise 18 dp rounded, e.g.
     * 36 px at density 2.0.
     */
    public static void applySheetHeight(View sheetView, INotchScreen.NotchScreenInfo result) {
        ViewGroup.LayoutParams params = sheetView.getLayoutParams();
        if (result.hasNotch && result.notchRects.size() > 0) {
            params.height = result.notchRects.get(0).bottom;
        } else {
            params.height = (int) (Resources.getSystem().getDisplayMetrics().density * 18.0F + 0.5F);
        }
        sheetView.setLayoutParams(params);
    }

}
