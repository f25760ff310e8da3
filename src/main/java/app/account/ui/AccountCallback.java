/*
 * Holds a reference to the add-account screen as a picker option-selection listener; it declares
 * no handler method of its own.
 */
package app.account.ui;

import com.raldator.keep_accounts.ui.AddAccountActivity;

public class AccountCallback implements BasePickerView.OnOptionsSelectListener {
    public final AddAccountActivity activity;

    public AccountCallback(AddAccountActivity activity) {
        this.activity = activity;
    }
}
