/*
 * Holds the AddAccountActivity it was built with and adds no behaviour beyond the Marker type.
 */
package app.account.ui;

import com.raldator.keep_accounts.ui.AddAccountActivity;

public class AddAccountCallback implements Marker {
    public final AddAccountActivity activity;

    public AddAccountCallback(AddAccountActivity addAccountActivity) {
        this.activity = addAccountActivity;
    }

}
