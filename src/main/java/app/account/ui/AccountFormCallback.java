/*
 * Wraps the add-account screen as a panel-close listener; no callback method is declared here, so
 * it only carries the activity reference.
 */
package app.account.ui;

import com.raldator.keep_accounts.ui.AddAccountActivity;

public class AccountFormCallback implements PanelCloseListener {
    public final AddAccountActivity activity;

    public AccountFormCallback(AddAccountActivity activity) {
        this.activity = activity;
    }
}
