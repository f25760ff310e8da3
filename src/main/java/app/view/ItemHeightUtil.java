/*
 * Sizes a view to the display cutout: bindHeight turns on drawing into the notch area, and its
 * callback passes the notch info to applyHeight, which sets the view's height to the first cutout
 * rectangle's bottom or to 10 dp.
 */
package app.view;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;

public class ItemHeightUtil {
    public static long lastClickTime;
    public static long interval;
    public static int offset;

    /**
     * Returns true for any call within 500 ms of the last accepted one without updating
     * lastClickTime, so taps stay blocked until 500 ms have passed since the last accepted tap.
     */
    public static synchronized boolean isFastClick() {
        long uptimeMillis = System.currentTimeMillis();
        if (Math.abs(uptimeMillis - lastClickTime) < 500) {
            return true;
        }
        lastClickTime = uptimeMillis;
        return false;
    }

    public static void bindHeight(Activity activity, View view) {
        NotchScreenManager.getInstance().setDisplayInNotch(activity);
        NotchScreenManager.getInstance().getNotchInfo(activity, info -> applyHeight(view, info));
    }

    public static void applyHeight(View view, INotchScreen.NotchScreenInfo info) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (info.hasNotch && info.notchRects.size() > 0) {
            params.height = info.notchRects.get(0).bottom;
        } else {
            params.height = (int) (10 * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        }
        view.setLayoutParams(params);
    }
}
