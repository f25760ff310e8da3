/*
 * Touch feedback that shrinks a view to 92% of its size on press and restores full size on
 * release, animating each change over 50 ms.
 */
package app.account.ui;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public final class TouchScaleListener implements View.OnTouchListener {
    public TouchScaleListener() {
    }

    @Override
    public boolean onTouch(final View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Other actions are ignored.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(50L).start();
            }
        } else {
            view.animate().scaleX(0.92f).scaleY(0.92f).setDuration(50L).start();
            // A restore is also scheduled 500 ms after the press, so the view returns to full size
            // even if no ACTION_UP arrives, for example when the gesture is cancelled.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (view != null) {
                        view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(50L).start();
                    }
                }
            }, 500);
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
