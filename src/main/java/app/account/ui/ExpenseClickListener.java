/*
 * On click, opens BillDetailActivity with the owner's selectedDate.getTime() under ACCOUNT_DATE, 1
 * under ACCOUNT_TYPE and 支出 under title; selectedDate must be set before any click.
 */
package app.account.ui;

import android.content.Intent;
import android.view.View;

import com.raldator.keep_accounts.ui.BillDetailActivity;

public class ExpenseClickListener implements View.OnClickListener {
    public final AccountListFragment owner;

    public ExpenseClickListener(AccountListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.requireContext(), BillDetailActivity.class);
        intent.putExtra("ACCOUNT_DATE", owner.selectedDate.getTime());
        intent.putExtra("ACCOUNT_TYPE", 1);
        intent.putExtra("title", "支出");
        owner.startActivity(intent);
    }
}
