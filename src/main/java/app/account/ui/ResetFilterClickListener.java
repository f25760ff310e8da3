/*
 * On click, sets the fragment's filter type to -1, reloads the account list and then refreshes its
 * summary.
 */
package app.account.ui;

import android.view.View;

public class ResetFilterClickListener implements View.OnClickListener {

    public final AccountListFragment fragment;

    public ResetFilterClickListener(AccountListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.setFilterType(-1);
        fragment.loadAccounts();
        fragment.summary.refresh();
    }
}
