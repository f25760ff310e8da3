/*
 * Shows the chart screen by placing a new ChartFragment in the flt_container view of the
 * activity_keep_accounts_chart layout, which getBaseLayout hands to the BFYBaseActivity base.
 * initBaseView passes the iv_screen view to AccountUtils.bindSheetHeight, sets the status bar font
 * through the immersion bar and applies WindowHelper to the window before the fragment goes in.
 */
package com.raldator.keep_accounts.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import app.account.ui.AccountUtils;
import app.account.ui.ChartFragment;
import app.window.util.WindowHelper;

public class KeepAccountsChartActivity extends BFYBaseActivity {

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        AccountUtils.bindSheetHeight(this, findViewById(R.id.iv_screen));
        mImmersionBar.statusBarDarkFont(false).init();
        WindowHelper.setupWindow(getWindow());
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // replace takes out any fragment already in the container, so it ends up holding just this
        // new one.
        transaction.replace(R.id.flt_container, new ChartFragment());
        transaction.commit();
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_keep_accounts_chart;
    }

    /**
     * Left empty, so nothing runs for these two base hooks.
     */
    @Override
    public void initAnylayerShow() {

    }

    @Override
    public void onPrepareCreate() {

    }
}
