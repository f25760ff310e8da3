/*
 * Save handler for the budget screen. It stores the budget amount in preferences and returns
 * result 102 to the caller.
 */
package app.account.ui;

import android.text.TextUtils;
import android.view.View;

import com.raldator.keep_accounts.ui.BudgetActivity;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;

public class SaveBudgetListener implements View.OnClickListener {
    public final BudgetActivity activity;

    public SaveBudgetListener(BudgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With the switch on, an empty amount only shows a toast and keeps the screen open. With
        // the switch off, the stored amount is cleared to an empty string.
        if (activity.budgetSwitch.isChecked()) {
            if (TextUtils.isEmpty(activity.budgetEdit.getText().toString())) {
                ToastUtils.showShort("预算金额不能为0");
            } else {
                // The text is stored as typed, without parsing it as a number.
                PreferenceUtil.put("budgetMoney", activity.budgetEdit.getText().toString());
                // Both branches that close the screen report 102, so the caller can tell a save
                // from a plain back press.
                activity.setResult(102);
                activity.finish();
            }
        } else {
            PreferenceUtil.put("budgetMoney", "");
            activity.setResult(102);
            activity.finish();
        }
    }
}
