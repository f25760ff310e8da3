/*
 * Item-action listener for the bill list that only keeps a reference to the bill-detail activity.
 */
package app.account.ui;

import com.raldator.keep_accounts.ui.BillDetailActivity;

public class BillDetailTypeListener implements BillListAdapter.ItemActionListener {
    public final BillDetailActivity activity;

    public BillDetailTypeListener(BillDetailActivity activity) {
        this.activity = activity;
    }
}
