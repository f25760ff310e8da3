/*
 * Applies the same cutout sizing as the view package but falls back to 20 dp: bindHeight turns on
 * drawing into the notch, and its callback hands the notch info to applyHeight, which sets the
 * view's height.
 */
package app.wifi;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;

public class BottomHeightUtil {
    public static long lastClickTime;


    public static void bindHeight(Activity activity, View view) {
        NotchScreenManager.getInstance().setDisplayInNotch(activity);
        NotchScreenManager.getInstance().getNotchInfo(activity, info -> applyHeight(view, info));
    }

    public static void applyHeight(View view, INotchScreen.NotchScreenInfo info) {
        ViewGroup.LayoutParams params = view.getLayoutParams();

        // Uses the bottom of the first info entry only when info.hasNotch is true and the list is
        // non-empty.
        if (info.hasNotch && info.notchRects.size() > 0) {
            params.height = info.notchRects.get(0).bottom;
        } else {
            // This is 20 dp rounded to pixels: at density 3.0, 60 + 0.5 truncates to 60.
            params.height = (int) (20 * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        }

        view.setLayoutParams(params);
    }
}
