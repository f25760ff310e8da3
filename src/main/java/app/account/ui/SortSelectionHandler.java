package app.account.ui;

import com.raldator.keep_accounts.ui.AddSortActivity;

/**
 * Holds the AddSortActivity as a SortDialogs.SortSelectListener and declares no methods itself.
 */
public class SortSelectionHandler implements SortDialogs.SortSelectListener{
    public final AddSortActivity activity;

    public SortSelectionHandler(AddSortActivity activity) {
        this.activity = activity;
    }
}
