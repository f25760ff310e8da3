/*
 * On click, starts BudgetActivity from the fragment with request code 0, so the result comes back
 * to the fragment's onActivityResult.
 */
package app.account.ui;

import android.content.Intent;
import android.view.View;

import com.raldator.keep_accounts.ui.BudgetActivity;

public class OpenBudgetClickListener implements View.OnClickListener {
    public final AccountListFragment fragment;

    public OpenBudgetClickListener(AccountListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // requireContext throws if the fragment is not attached when the click arrives.
        Intent intent = new Intent(fragment.requireContext(), BudgetActivity.class);
        fragment.startActivityForResult(intent, 0);
    }
}
