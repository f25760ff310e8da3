/*
 * Shows a poster screen for a security code. The static starter stores the code in a static field
 * and also puts it in the intent, and initBaseView reads the static field rather than the extra.
 * The security notice is hidden when SecurityVerify accepts the code for this app's package name,
 * and shown otherwise.
 */
package com.raldator.keep_accounts.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import app.account.ui.AccountUtils;

public class KeepAccountsActivity extends BFYBaseActivity {

    /**
     * Shared by all instances; it holds the code from the last startActivity call and stays null
     * if the activity is launched any other way.
     */
    public static String securityCode;

    public static void startActivity(Context context, String security) {

        Intent intent =
                new Intent(context, KeepAccountsActivity.class);
        intent.putExtra("security", security);
        securityCode = security;
        context.startActivity(intent);

    }

    private void onCloseClicked(View view) {
        // Repeated quick taps are ignored, so only one finish runs.
        if (AccountUtils.isRapidClick()) return;
        finish();
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_keep_accounts;
    }

    @Override
    public void onPrepareCreate() {

    }

    @Override
    public void initBaseView(Bundle bundle) {
        KeepAccountsPosterView posterView = findViewById(R.id.keepAccountsPosterView);
        posterView.bind(this, securityCode);

        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClicked);

        findViewById(R.id.tvSecurity).setVisibility(SecurityVerify.securityPackageName(getPackageName(), securityCode) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initAnylayerShow() {

    }
}
