/*
 * Cancel handler: a click dismisses the helper held by the add-account activity that the callback
 * refers to.
 */
package app.account.ui;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    public final AddAccountCallback callback;

    public CancelClickListener(AddAccountCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.activity.helper.dismiss();
    }
}
