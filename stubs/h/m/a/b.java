package h.m.a;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

/**
 * Stand-in for the notch library's manager (not served): b() is the single instance, a(activity)
 * lets the window draw into the cutout, a(activity, listener) reports the cutout read from the
 * window's insets once the decor view is attached.
 */
public class b {

    private static final b instance = new b();

    public static b b() {
        return instance;
    }

    public void a(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(params);
        }
    }

    public void a(Activity activity, a.c listener) {
        View decorView = activity.getWindow().getDecorView();
        decorView.post(() -> {
            a.b info = new a.b();
            WindowInsets insets = decorView.getRootWindowInsets();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && insets != null) {
                DisplayCutout cutout = insets.getDisplayCutout();
                if (cutout != null) {
                    info.a = true;
                    info.b.addAll(cutout.getBoundingRects());
                }
            }
            listener.a(info);
        });
    }
}
