package app.wifi;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import h.m.a.a;
import h.m.a.b;

public class BottomHeightUtil {
    public static long lastClickTime;


    public static void bindHeight(Activity activity, View view) {
        b.b().a(activity);
        b.b().a(activity, info -> applyHeight(view, info));
    }

    public static void applyHeight(View view, a.b info) {
        ViewGroup.LayoutParams params = view.getLayoutParams();

        // Uses the bottom of the first info entry only when info.a is true and the list is
        // non-empty.
        if (info.a && info.b.size() > 0) {
            params.height = info.b.get(0).bottom;
        } else {
            // Fallback is 20 dp, rounded: density 2 gives 40.5, stored as 40 px.
            params.height = (int) (20 * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        }

        view.setLayoutParams(params);
    }
}
