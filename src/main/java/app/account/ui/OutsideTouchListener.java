package app.account.ui;

import android.view.MotionEvent;
import android.view.View;

import com.raldator.keep_accounts.ui.AddAccountActivity;

public class OutsideTouchListener implements View.OnTouchListener {
    public final AddAccountActivity helper;

    public OutsideTouchListener(AddAccountActivity helper) {
        this.helper = helper;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Hides the number keyboard on any touch. Returning false lets the touched view still
        // handle the event.
        helper.numberKeyboard.hide();
        return false;
    }
}
