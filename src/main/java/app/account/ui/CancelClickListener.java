package app.account.ui;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    public final AddAccountCallback helper;

    public CancelClickListener(AddAccountCallback helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View view) {
        // Dismisses the activity's picker without writing any selection.
        helper.activity.helper.dismiss();
    }
}
