/*
 * Shows the guide screen for the Wi-Fi security feature. startActivity stores the listener in a
 * static field and passes the package name as the "security" extra. initBaseView then hands both
 * to the guide view and makes its close button visible.
 */
package com.raldator.wifi_network_security.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import app.wifi.security.helper.listener.PermissionListener;

public class WIFINetworkSecurityGuideActivity extends BFYBaseActivity {

    public WIFINetworkSecurityGuideView guideView;
    public static PermissionListener callback;

    /**
     * The listener must be set before the activity starts, because initBaseView reads it from the
     * static field. Each call replaces the listener for any guide screen created afterwards.
     */
    public static void startActivity(Context context, String packageName, PermissionListener listener) {
        callback = listener;
        Intent intent = new Intent(context, WIFINetworkSecurityGuideActivity.class);
        intent.putExtra("security", packageName);
        context.startActivity(intent);
    }

    @Override
    public void initAnylayerShow() {

    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        setBarForWhite();
        setSwipeBackEnable(false);
        // The view with id wifi_pig must be a WIFINetworkSecurityGuideView, or this assignment
        // fails at runtime.
        guideView = findViewById(R.id.wifi_pig);
        guideView.updateSecurityState(getIntent().getStringExtra("security"), callback);
        if (guideView.closeButton != null) {
            guideView.closeButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPrepareCreate() {

    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_wifi_network_security_guide;
    }
}
