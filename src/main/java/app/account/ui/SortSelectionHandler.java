package app.account.ui;

import com.raldator.keep_accounts.ui.AddSortActivity;

/**
 * Holds the AddSortActivity as an AddSortDialog.SortSelectedListener and declares no methods itself.
 */
public class SortSelectionHandler implements AddSortDialog.SortSelectedListener{
    public final AddSortActivity activity;

    public SortSelectionHandler(AddSortActivity activity) {
        this.activity = activity;
    }
}
