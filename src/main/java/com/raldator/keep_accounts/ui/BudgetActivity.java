/*
 * Shows the budget settings sheet: the switch, amount field and description start from the saved
 * "budgetMoney" preference. The switch, the back icon and the complete button get listeners built
 * with this activity. A non-empty saved value means the budget is on: the switch is checked, the
 * amount is filled in, and the input row and description are shown. Otherwise both stay hidden and
 * the switch is off.
 */
package com.raldator.keep_accounts.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.suke.widget.SwitchButton;

import app.account.ui.AccountUtils;
import app.account.ui.BudgetCloseListener;
import app.account.ui.BudgetSwitchListener;
import app.account.ui.SaveBudgetListener;
import app.window.util.WindowHelper;

public class BudgetActivity extends BaseToolBarActivity {
    public SwitchButton budgetSwitch;
    public EditText budgetEdit;
    public TextView budgetDescribe;
    public RelativeLayout budgetLayout;
    public ImageView screenImage;

    @Override
    public int getBaseLayout() {
        return R.layout.activity_budget;
    }

    @Override
    public void onPrepareCreate() {

    }

    @Override
    public void initBaseView(Bundle bundle) {
        Log.e("asfa", "2");
        mImmersionBar.statusBarDarkFont(false).init();
        WindowHelper.setupWindow(getWindow());
        setTitle("预算设置");
        screenImage = findViewById(R.id.iv_screen);
        budgetSwitch = findViewById(R.id.switch_button);
        budgetEdit = findViewById(R.id.et_count);
        budgetLayout = findViewById(R.id.rl_budget);
        budgetDescribe = findViewById(R.id.tv_budget_describe);
        AccountUtils.bindSheetHeight(this, screenImage);
        budgetSwitch.setShadowEffect(false);
        budgetSwitch.setOnCheckedChangeListener(new BudgetSwitchListener(this));
        findViewById(R.id.iv_back).setOnClickListener(new BudgetCloseListener(this));
        findViewById(R.id.tv_complete).setOnClickListener(new SaveBudgetListener(this));

        // The empty default makes a missing key and an empty saved value take the same branch.
        String budgetMoney = PreferenceUtil.getString("budgetMoney","");
        if (TextUtils.isEmpty(budgetMoney)) {
            budgetSwitch.setChecked(false);
            budgetLayout.setVisibility(View.GONE);
            budgetDescribe.setVisibility(View.GONE);
        }else {
            budgetSwitch.setChecked(true);
            // The preference is read a second time here, and it yields the same value already held
            // in budgetMoney.
            budgetEdit.setText(PreferenceUtil.getString("budgetMoney", ""));
            budgetLayout.setVisibility(View.VISIBLE);
            budgetDescribe.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initAnylayerShow() {

    }
}
