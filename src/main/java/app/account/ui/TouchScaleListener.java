package app.account.ui;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * Scales a view down while pressed and back up on release.
 */
public final class TouchScaleListener implements View.OnTouchListener {
    public TouchScaleListener() {
    }

    @Override
    public boolean onTouch(final View view, MotionEvent motionEvent) {
        int i = motionEvent.getAction();
        // 0 is ACTION_DOWN and 1 is ACTION_UP. Other actions are ignored.
        if (i != 0) {
            if (i == 1) {
                view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(50L).start();
            }
        } else {
            view.animate().scaleX(0.92f).scaleY(0.92f).setDuration(50L).start();
            // Restores the size after 500 ms even if no up event arrives.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (view != null) {
                        view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(50L).start();
                    }
                }
            }, 500);
        }
        // The event is not consumed, so click listeners still fire.
        return false;
    }
}
