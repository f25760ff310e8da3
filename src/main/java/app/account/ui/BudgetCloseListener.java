/*
 * Closes the budget screen when the close button is clicked, returning to whichever screen started
 * it.
 */
package app.account.ui;

import android.view.View;

import com.raldator.keep_accounts.ui.BudgetActivity;

/**
 * 点击预算关闭按钮的响应
 */
public class BudgetCloseListener implements View.OnClickListener {
    public final BudgetActivity activity;

    public BudgetCloseListener(BudgetActivity budgetActivity) {
        this.activity = budgetActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
