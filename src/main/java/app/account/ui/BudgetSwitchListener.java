/*
 * Shows the budget layout and its description when the switch turns on, and hides both when it
 * turns off.
 */
package app.account.ui;

import android.view.View;

import com.raldator.keep_accounts.ui.BudgetActivity;
import com.suke.widget.SwitchButton;

public class BudgetSwitchListener implements SwitchButton.OnCheckedChangeListener {

    public final BudgetActivity budgetActivity;

    public BudgetSwitchListener(BudgetActivity budgetActivity) {

        this.budgetActivity = budgetActivity;

    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        if (isChecked) {
            // Each view's visibility is checked before it is set, so a view already in the wanted
            // state is left alone; a view that is INVISIBLE matches neither check and is never
            // changed by either branch.
            if (budgetActivity.budgetLayout.getVisibility() == View.GONE) {
                budgetActivity.budgetLayout.setVisibility(View.VISIBLE);
            }
            if (budgetActivity.budgetDescribe.getVisibility() == View.GONE) {
                budgetActivity.budgetDescribe.setVisibility(View.VISIBLE);
            }
        } else {
            // Turning off only acts on views that are VISIBLE; GONE ones stay as they are.
            if (budgetActivity.budgetLayout.getVisibility() == View.VISIBLE) {
                budgetActivity.budgetLayout.setVisibility(View.GONE);
            }
            if (budgetActivity.budgetDescribe.getVisibility() == View.VISIBLE) {
                budgetActivity.budgetDescribe.setVisibility(View.GONE);
            }
        }
    }
}
