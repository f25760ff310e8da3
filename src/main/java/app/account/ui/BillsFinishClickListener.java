/*
 * Click handler that closes the activity hosting the account list fragment.
 */
package app.account.ui;

import android.view.View;

public class BillsFinishClickListener implements View.OnClickListener {
    public final AccountListFragment fragment;

    public BillsFinishClickListener(AccountListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the click arrives.
        fragment.requireActivity().finish();
    }
}
