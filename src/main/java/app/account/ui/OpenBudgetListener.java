/*
 * Click handler that opens the budget screen from the account list and waits for a result.
 */
package app.account.ui;

import android.content.Intent;
import android.view.View;

import com.raldator.keep_accounts.ui.BudgetActivity;

public class OpenBudgetListener implements View.OnClickListener {
    public final AccountListFragment fragment;

    public OpenBudgetListener(AccountListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.requireContext(), BudgetActivity.class);
        // Started through the fragment with request code 0, so the fragment's onActivityResult
        // gets the budget screen's result, which SaveBudgetListener sets to 102.
        fragment.startActivityForResult(intent, 0);
    }
}
