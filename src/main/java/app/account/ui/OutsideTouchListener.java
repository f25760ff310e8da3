/*
 * Touch handler that hides the add-account activity's number keyboard on any touch and returns
 * false, leaving the event unconsumed for the touched view.
 */
package app.account.ui;

import android.view.MotionEvent;
import android.view.View;

import com.raldator.keep_accounts.ui.AddAccountActivity;

public class OutsideTouchListener implements View.OnTouchListener {
    public final AddAccountActivity activity;

    public OutsideTouchListener(AddAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        activity.numberKeyboard.hide();
        return false;
    }
}
