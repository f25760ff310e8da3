/*
 * Floating guide view added straight to the WindowManager, so it can appear over other apps and
 * the lock screen. The close button dismisses it, and go_open dismisses it and then calls
 * LockScreenLauncher.launch. show and dismiss add and remove the same view, and visible records
 * whether the add succeeded.
 */
package app.call.ui;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.raldator.calling_show.ui.R;

import app.call.overlay.LockScreenLauncher;

public class LockGuidePopup {
    public View guideView;
    public WindowManager windowManager;
    public boolean visible = false;

    public LockGuidePopup(Context context) {
        guideView = LayoutInflater.from(context).inflate(R.layout.float_calling_show_lock_guide, null);
        guideView.findViewById(R.id.close)
                .setOnClickListener(v -> dismiss());
        guideView.findViewById(R.id.go_open)
                .setOnClickListener(v -> {
                    dismiss();
                    LockScreenLauncher.launch(context);
                });
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Removes the view only after a successful show; if the remove fails, visible stays true.
     */
    public void dismiss() {
        if (visible) {
            try {
                windowManager.removeView(guideView);
                visible = false;
            } catch (Exception ignored) {
            }
        }
    }

    public void show() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // From API 26 app overlays must use TYPE_APPLICATION_OVERLAY. Older versions use
        // TYPE_PHONE, an overlay that takes touches, so the two buttons work.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // FLAG_NOT_FOCUSABLE leaves key input with the window below, FLAG_NOT_TOUCH_MODAL passes
        // touches outside the view through, and FLAG_SHOW_WHEN_LOCKED lets it appear over the
        // keyguard.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Without overlay permission, or if the view is already added, addView throws; the error
        // is swallowed and visible keeps its value.
        try {
            windowManager.addView(guideView, params);
            visible = true;
        } catch (Exception ignored) {
        }
    }
}
