/*
 * Runs the Wi-Fi security scan screen. It binds the views, starts a spinning animation on six
 * refresh icons and a looping sweep on the scanner layout, and reads the current connection info
 * and the latest scan results from the WifiManager held by the shared WifiHelper. The scan results
 * are cut down to one entry per non-empty SSID, keeping the strongest signal. That list and the
 * connection info go to a WifiSafetyChecker, which is posted on the handler to run 1000 ms later.
 * Static helpers set the three safety flags on a given activity and report whether an HTTP proxy
 * is configured.
 */
package com.raldator.wifi_network_security.ui;

import android.content.Context;
import android.net.Proxy;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import app.wifi.WifiSafetyChecker;
import app.wifi.WifiHelper;
import app.wifi.BottomHeightUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WIFINetworkSecurityActivity extends BFYBaseActivity {

    public RelativeLayout scannerLayout;              //扫描动画布局
    public ConstraintLayout scannerConstraintLayout;
    public ImageView backIcon;                        //返回按钮
    public TextView backText;                         //返回文字
    public TextView resultText;                       //扫描结果文字
    /**
     * The flags start out different: encryption starts as unsafe, and monitor and network start as
     * safe, until the static setters below overwrite them.
     */
    public boolean encryptionSafe = false;
    public boolean monitorSafe = true;
    public boolean networkSafe = true;
    public ImageView secretStatusIcon,monitorStatusIcon,fishingStatusIcon,dnsStatusIcon,
            arpStatusIcon,sslStatusIcon;              //安全状态icon
    public TextView secretStatusText,monitorStatusText,fishingStatusText,sslStatusText,arpStatusText;
    public TextView dnsStatusText;
    public WifiHelper wifiHelper;
    public final Handler handler = new Handler();
    public ImageView secretRefresh,monitorRefresh,fishingRefresh,dnsRefresh,arpRefresh,sslRefresh;
    public Animation scanAnimation;
    public LinearLayout secretLayout,fishingLayout,monitorLayout,sslLayout,arpLayout,dnsLayout;


    /**
     * Both back handlers close the screen the same way; they exist only to be wired to the icon
     * and the text separately.
     */
    private void onTextBackClicked(View view) {
        finish();
    }

    private void onIconBackClicked(View view) {
        finish();
    }

    @Override
    public void initAnylayerShow() {

    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        BottomHeightUtil.bindHeight(this, findViewById(R.id.iv_screen));
        setSwipeBackEnable(false);

        scannerLayout = findViewById(R.id.rtl_scanner);
        scannerConstraintLayout = findViewById(R.id.csl_scanner);
        backIcon = findViewById(R.id.iv_back);
        backText = findViewById(R.id.tv_back);
        resultText = findViewById(R.id.tv_result);
        fishingLayout = findViewById(R.id.ll_safe_fishing);
        monitorLayout = findViewById(R.id.ll_safe_monitor);
        secretLayout = findViewById(R.id.ll_secret_item);
        sslLayout = findViewById(R.id.ll_safe_ssl);
        arpLayout = findViewById(R.id.ll_safe_arp);
        dnsLayout = findViewById(R.id.ll_dns_item);
        secretRefresh = findViewById(R.id.iv_secret_refresh);
        monitorRefresh = findViewById(R.id.iv_monitor_refresh);
        fishingRefresh = findViewById(R.id.iv_fishing_refresh);
        dnsRefresh = findViewById(R.id.iv_dns_refresh);
        arpRefresh = findViewById(R.id.iv_arp_refresh);
        sslRefresh = findViewById(R.id.iv_ssl_refresh);
        secretStatusIcon = findViewById(R.id.iv_safe_secret);
        monitorStatusIcon = findViewById(R.id.iv_safe_monitor);
        fishingStatusIcon = findViewById(R.id.iv_safe_fishing);
        dnsStatusIcon = findViewById(R.id.iv_safe_dns);
        arpStatusIcon = findViewById(R.id.iv_safe_arp);
        sslStatusIcon = findViewById(R.id.iv_safe_ssl);
        secretStatusText = findViewById(R.id.tv_safe_secret);
        monitorStatusText = findViewById(R.id.tv_safe_monitor);
        fishingStatusText = findViewById(R.id.tv_safe_fishing);
        sslStatusText = findViewById(R.id.tv_safe_ssl);
        arpStatusText = findViewById(R.id.tv_safe_arp);
        resultText = findViewById(R.id.tv_result);
        dnsStatusText = findViewById(R.id.tv_safe_dns);
        //wifi信息获取
        // Double-checked lazy creation of the shared manager. The application context is passed so
        // the shared instance does not hold on to this activity.
        if (WifiHelper.instance == null) {
            synchronized (WifiHelper.class) {
                if (WifiHelper.instance == null) {
                    WifiHelper.instance = new WifiHelper(getApplicationContext());
                }
            }
        }
        wifiHelper = WifiHelper.instance;
        // The refresh icons start spinning here, before the delayed checker is posted, so each row
        // shows activity while it waits for a result.
        startRotateAnimation(secretRefresh);
        startRotateAnimation(monitorRefresh);
        startRotateAnimation(fishingRefresh);
        startRotateAnimation(dnsRefresh);
        startRotateAnimation(arpRefresh);
        startRotateAnimation(sslRefresh);
        //动画效果
        scanAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.8f);
        // With the translation above (x fixed, y from 0 to 80% of the parent's height), reverse
        // mode and infinite repeats make the scanner move down and back up forever, each leg
        // taking 1500 ms at constant speed.
        scanAnimation.setRepeatMode(Animation.REVERSE);
        scanAnimation.setRepeatCount(Animation.INFINITE);
        scanAnimation.setInterpolator(new LinearInterpolator());
        scanAnimation.setDuration(1500);
        // The sweep is skipped, not failed, when the layout has no rtl_scanner view.
        if (scannerLayout != null) {
            scannerLayout.startAnimation(scanAnimation);
        }
        WifiManager wifiManager = WifiHelper.wifiManager;
        // wifiInfo stays null and the scan list empty when WifiHelper has no WifiManager.
        WifiInfo wifiInfo = wifiManager != null ? wifiManager.getConnectionInfo() : null;
        List<ScanResult> scanResults = wifiManager != null ? wifiManager.getScanResults() : new ArrayList<ScanResult>();
        // Keyed by SSID, so an access point seen several times appears once, and results with an
        // empty SSID are dropped. For example, two "Home" entries at -70 and -50 dBm keep the -50
        // one.
        Map<String, ScanResult> wifiMap = new HashMap();
        for (ScanResult scanResult : scanResults) {
            String SSID = scanResult.SSID;
            if (TextUtils.isEmpty(SSID)) {
                continue;
            }
            ScanResult old = wifiMap.get(SSID);
            if (old == null) {
                wifiMap.put(SSID, scanResult);
            } else {
                // calculateSignalLevel maps an RSSI into one of 100 buckets (0 to 99). Two
                // readings in the same bucket count as equal, so the entry seen first is kept.
                int oldConnectedSignal = WifiManager.calculateSignalLevel(old.level, 100);
                int newConnectedSignal = WifiManager.calculateSignalLevel(scanResult.level, 100);
                if (oldConnectedSignal < newConnectedSignal) {
                    wifiMap.put(SSID, scanResult);
                }
            }
        }
        // The list follows HashMap iteration order, not scan order or signal strength.
        ArrayList<ScanResult> wifiList=new ArrayList<>();
        for(Map.Entry<String, ScanResult> entry : wifiMap.entrySet()){
            wifiList.add(entry.getValue());
        }
        // handler binds to the UI thread's looper. The checker runs 1000 ms later, after the
        // animations have started, unless the screen is destroyed first.
        handler.postDelayed(new WifiSafetyChecker(WIFINetworkSecurityActivity.this, wifiList, wifiInfo),1000);
        // findViewById returns null if the layout lacks iv_back or tv_back, and these calls would
        // then throw.
        backIcon.setOnClickListener(view -> onIconBackClicked(view));
        backText.setOnClickListener(view -> onTextBackClicked(view));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every pending callback and message, including the checker posted in initBaseView
        // if it has not run yet.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 检测是否有代理
     * @param context
     * @return true 有代理 false 没有代理
     */
    public static boolean isProxySet(WIFINetworkSecurityActivity activity, Context context) {
        String host = "";
        int port = -1;
        // On API 14 and later the proxy is read from the JVM system properties. Older releases
        // query android.net.Proxy with the given context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            host = System.getProperty("http.proxyHost");
            String portStr = System.getProperty("http.proxyPort");
            // A missing port property becomes -1, which counts as "no proxy". A non-numeric value
            // makes parseInt throw NumberFormatException.
            port = Integer.parseInt(portStr != null ? portStr : "-1");
        } else {
            host = Proxy.getHost(context);
            port = Proxy.getPort(context);
        }
        // Both parts are needed. A host with no port, or a port with an empty host, gives false.
        return !TextUtils.isEmpty(host) && port != -1;
    }

    /**
     * Each setter returns the value it stored, so a caller can record a result and use it in the
     * same expression.
     */
    public static boolean setEncryptionSafe(WIFINetworkSecurityActivity activity, boolean value) {
        activity.encryptionSafe = value;
        return value;
    }

    public static boolean setMonitorSafe(WIFINetworkSecurityActivity activity, boolean value) {
        activity.monitorSafe = value;
        return value;
    }

    public static boolean setNetworkSafe(WIFINetworkSecurityActivity activity, boolean value) {
        activity.networkSafe = value;
        return value;
    }

    /**
     * 设置动画
     * @param refreshIcon
     */
    public final void startRotateAnimation(ImageView refreshIcon) {
        // The rotation is loaded from resources and then given a linear interpolator, so the spin
        // runs at constant speed whatever interpolator the XML declares.
        Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.wifi_network_security_checking_rotate);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        refreshIcon.startAnimation(rotateAnimation);
    }

    @Override
    public void onPrepareCreate() {

    }

    @Override
    public int getBaseLayout() {
        // The layout must contain every id looked up in initBaseView.
        return R.layout.activity_wifi_network_security;
    }
}
