package app.account.ui;

import android.view.MotionEvent;
import android.view.View;

public final class ScaleTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch(event.getAction()) {
            // The view scales to 95% in 50 ms and then back, also when the touch is cancelled.
            case MotionEvent.ACTION_DOWN:
                view.animate().scaleX(0.95F).scaleY(0.95F).setDuration(50L).start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.animate().scaleX(1.0F).scaleY(1.0F).setDuration(50L).start();
                break;
            default:
                break;
        }

        // Returning false leaves click handling to the view.
        return false;
    }
}
