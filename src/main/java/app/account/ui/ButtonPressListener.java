/*
 * Touch listener that gives a pressed view a brief scale-down animation and leaves the touch event
 * itself unhandled.
 */
package app.account.ui;

import android.view.MotionEvent;
import android.view.View;

import com.raldator.keep_accounts.base.BaseKeepAccountsConstraintLayout;

/**
 * 缩放动画监听器
 *
 */
public class ButtonPressListener implements View.OnTouchListener{
    public ButtonPressListener(BaseKeepAccountsConstraintLayout layout) {
        super();

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The raw action is compared as a whole, so pointer-down and pointer-up events from extra
        // fingers fall into the default branch and cause no animation.
        int action=event.getAction();
        switch (action) {
            // A press shrinks the view to 95% over 50 ms and release or a cancelled touch restores
            // full size.
            case MotionEvent.ACTION_DOWN:
                v.animate().scaleX(0.95F).scaleY(0.95F).setDuration(50L).start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.animate().scaleX(1.0F).scaleY(1.0F).setDuration(50L).start();
                break;
            default:
        }

        // Returning false leaves the event unconsumed, so the view's own click and long-press
        // handling still runs after the animation starts.
        return false;
    }
}
