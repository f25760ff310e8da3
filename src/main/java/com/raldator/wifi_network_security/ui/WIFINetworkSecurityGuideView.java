/*
 * A guide panel that inflates its own layout and shows or hides an error block depending on a
 * package-name check. Tapping the detail link is debounced for 500 ms through a timestamp kept in
 * BottomHeightUtil. If fine location is not granted and a first-time preference is unset, the view
 * sets that preference and asks the static permissionCallback to request both location
 * permissions, with openScannerIfWifiOn as the follow-up. In every other case it calls
 * openScannerIfWifiOn directly, which opens the scan screen when Wi-Fi is enabled and otherwise
 * shows a toast.
 */
package com.raldator.wifi_network_security.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;

import app.wifi.BottomHeightUtil;
import app.wifi.security.helper.listener.PermissionListener;

public class WIFINetworkSecurityGuideView extends ConstraintLayout {

    /**
     * The view needs an Activity context: the close button and bindHeight both cast it to
     * Activity.
     */
    public Context context;
    public ImageView screenImage;
    public ImageView closeButton;
    public TextView detailLink;
    public ConstraintLayout errorLayout;

    public static final String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * Static, so it is shared by all instances; the most recent updateSecurityState call sets it.
     */
    public static PermissionListener permissionCallback;

    public WIFINetworkSecurityGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_wifi_network_security_guide, this);

        closeButton = findViewById(R.id.iv_close);
        screenImage = findViewById(R.id.iv_screen);
        detailLink = findViewById(R.id.tv_to_see_detail);
        errorLayout = findViewById(R.id.csl_error);
        closeButton.setOnClickListener(view -> ((Activity) context).finish());
        BottomHeightUtil.bindHeight((Activity) context, screenImage);
        detailLink.setOnClickListener(view -> checkLocationPermission(context,view));

    }

    public void updateSecurityState(String packageName, PermissionListener listener) {
        permissionCallback = listener;
        // The error block is hidden when the package check returns true and shown otherwise.
        errorLayout.setVisibility(SecurityVerify.securityPackageName(context.getPackageName(), packageName) ? GONE : VISIBLE);

    }

    public final void openScannerIfWifiOn() {
        // isWifiEnabled reports only that the Wi-Fi radio is on, not that a network is connected.
        if (((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).isWifiEnabled()) {
            context.startActivity(new Intent(context, WIFINetworkSecurityActivity.class));
        } else {
            ToastUtils.showShort("请连接WIFI！");
        }
    }

    public final void checkLocationPermission(Context context, View view) {
        // 500ms 内的重复点击忽略
        boolean fastClick;
        // The lock and the timestamp are shared with any other code that uses
        // BottomHeightUtil.lastClickTime. Example: a tap at t=1000 is accepted; one at t=1300 (300
        // ms later) is ignored and lastClickTime stays at 1000; one at t=1600 is accepted.
        // Math.abs makes a clock that moves backwards also count as a recent click.
        synchronized (BottomHeightUtil.class) {
            long currentTimeMillis = System.currentTimeMillis();
            if (Math.abs(currentTimeMillis - BottomHeightUtil.lastClickTime) < 500L) {
                fastClick = true;
            } else {
                BottomHeightUtil.lastClickTime = currentTimeMillis;
                fastClick = false;
            }
        }
        if (fastClick) {
            return;
        }
        // Only fine location is checked, although both permissions are requested.
        if (ContextCompat.checkSelfPermission(context, locationPermissions[0])
                != PackageManager.PERMISSION_GRANTED) {
            // The flag is set before the request, so the prompt is offered at most once. Later
            // taps without the permission go straight to openScannerIfWifiOn. If
            // permissionCallback is null, the flag is still set and this tap does nothing.
            if (!PreferenceUtil.getBoolean("wifi_network_security_location_first", false)) {
                PreferenceUtil.put("wifi_network_security_location_first", true);
                if (permissionCallback != null) {
                    // The context must be a BFYBaseActivity, or this cast throws.
                    permissionCallback.requestPermission((BFYBaseActivity) context, "wifi_network_security_location",
                            "定位权限:获取WIFI详细信息！", locationPermissions,
                            this::openScannerIfWifiOn);
                }
            } else {
                openScannerIfWifiOn();
            }
        } else {
            openScannerIfWifiOn();
        }
    }

}
