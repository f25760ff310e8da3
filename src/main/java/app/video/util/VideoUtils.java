/*
 * Static helpers for dp conversion, formatting a millisecond duration as hh:mm:ss, storing the
 * application context and provider URI in static holders, click throttling and fitting a view to
 * the notch. Its lastClickTime is separate from the one in AccountUtils, so the two classes
 * throttle clicks independently.
 */
package app.video.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import app.call.overlay.AppContextHolder;
import app.call.overlay.ConfigHolder;
import app.call.overlay.ProviderConfig;
import com.smarx.notchlib.NotchScreenManager;

public class VideoUtils {
    public static long lastClickTime;

    public static int dpToPx(float dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.625 gives 26.25 + 0.5, truncated to 26.
        return (int) ((dp * Resources.getSystem().getDisplayMetrics().density) + 0.5f);
    }

    public static String formatDuration(long duration) {
        // Adds one second when the leftover milliseconds are 500 or more, so 1500 shows 00:00:02
        // and 3661400 shows 01:01:01. Hours are not wrapped at 24.
        long msCount = duration + (Math.round((duration % 1000) / 1000f) * 1000L);
        long hCount = msCount / 1000 / 60 / 60;
        long mCount = msCount / 1000 / 60 % 60;
        long sCount = msCount / 1000 % 60;
        String hStr = hCount < 10 ? "0" + hCount : "" + hCount;
        String mStr = mCount < 10 ? "0" + mCount : "" + mCount;
        String sStr = sCount < 10 ? "0" + sCount : "" + sCount;
        return hStr + ":" + mStr + ":" + sStr;
    }

    public static void setAppContext(Context appContext) {
        AppContextHolder.context = appContext;
        ProviderConfig.authority = "content://" + appContext.getPackageName() + ".provider";
        ProviderConfig.uri = Uri.parse(ProviderConfig.authority);
    }

    public static ConfigHolder configPrimary;
    public static ConfigHolder configSecondary;

    /**
     * 是否快速点击
     *
     * @return 是否快速点击
     */

    public synchronized static boolean isRapidClick() {
        long time = System.currentTimeMillis();
        // Within 500 ms of the last accepted click it returns true and leaves lastClickTime
        // unchanged, so a burst is timed from its first click.
        if (Math.abs(time - lastClickTime) < 500) {
            return true;
        } else {
            lastClickTime = time;
            return false;
        }
    }


    public static void bindSheetHeight(Activity activity, View sheetView) {
        // The activity is passed alone before the callback is registered. The height falls back to
        // 10 dp when result.hasNotch is false or result.notchRects is empty.
        NotchScreenManager.getInstance().setDisplayInNotch(activity);
        NotchScreenManager.getInstance().getNotchInfo(activity, result -> {
            ViewGroup.LayoutParams params = sheetView.getLayoutParams();
            if (result.hasNotch && result.notchRects.size() > 0) {
                params.height = result.notchRects.get(0).bottom;
            } else {
                params.height = dpToPx(10);
            }
            sheetView.setLayoutParams(params);
        });
    }

}
