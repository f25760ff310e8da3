/*
 * Holds an AddSortActivity as an AddSortDialog.SortSelectedListener, adding no methods of its own.
 */
package app.account.ui;

import com.raldator.keep_accounts.ui.AddSortActivity;

public class AddSortSelectionListener implements AddSortDialog.SortSelectedListener {
    public final AddSortActivity activity;

    public AddSortSelectionListener(AddSortActivity activity) {
        this.activity = activity;
    }

}
