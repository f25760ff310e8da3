/*
 * Runs a six-step Wi-Fi check on a WIFINetworkSecurityActivity as a chain of delayed UI updates.
 * Step one judges the connected network's encryption from the scan results. Step two checks for a
 * proxy a second later, and step three probes a fixed HTTPS address on a background thread, then
 * returns to the UI thread. Steps four to six follow at one-second intervals. Each step reveals
 * its row, stops its spinner and sets an icon, text and colour. Steps one to three report through
 * the activity's static setters, and the later steps read the activity's encryptionSafe,
 * monitorSafe and networkSafe fields.
 */
package app.wifi;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Handler;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.raldator.wifi_network_security.ui.R;
import com.raldator.wifi_network_security.ui.WIFINetworkSecurityActivity;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

/**
 * Holds references to the activity and the scan snapshot for one run. The constructor copies
 * nothing, so the list must not change while run iterates over it.
 */
public class WifiSafetyChecker implements Runnable {
    /**
     * The pending runnables keep this activity referenced for the whole chain, roughly five
     * seconds plus the probe, even after it finishes.
     */
    public final WIFINetworkSecurityActivity activity;
    /**
     * This is a raw list, and run casts each element to ScanResult, so an element of any other
     * type would throw ClassCastException.
     */
    public final List scanResults;
    public final WifiInfo wifiInfo;

    public WifiSafetyChecker(WIFINetworkSecurityActivity activity, List scanResults, WifiInfo wifiInfo) {
        this.activity = activity;
        this.scanResults = scanResults;
        this.wifiInfo = wifiInfo;
    }
    /**
     * Must run on the UI thread, because step one updates views directly and each new Handler()
     * binds to the calling thread's Looper, which then carries the later steps.
     */
    @Override
    public void run() {
        //步骤一：Wi-Fi安全检查
        if (!activity.isFinishing()) {
            // A null or empty scan list is shown as safe and sets the encryption flag to true.
            if (scanResults == null || scanResults.size() == 0) {
                //未搜索到可用的WIFI
                activity.secretLayout.setVisibility(View.VISIBLE);
                activity.secretRefresh.clearAnimation();
                activity.secretRefresh.setVisibility(View.GONE);
                activity.secretStatusText.setTextColor(activity.getResources().getColor(R.color.color_60BB3D_100));
                activity.secretStatusIcon.setImageResource(R.mipmap.ic_wifi_network_security_small_safe);
                activity.secretStatusText.setText(activity.getResources().getString(R.string.wifi_network_security_check_safe));
                WIFINetworkSecurityActivity.setEncryptionSafe(activity,true);
            } else {
                //扫描成功，开始WIFI安全检查
                for (int i = 0; i < scanResults.size(); i++) {
                    // Quotes are stripped from both sides because WifiInfo.getSSID() wraps a UTF-8
                    // SSID in double quotes. wifiInfo is read on every pass, so it must not be
                    // null once scan results exist.
                    String SSIDinScan = ((ScanResult) scanResults.get(i)).SSID.replace("\"", "");
                    String SSIDinConnect = wifiInfo.getSSID().replace("\"", "");
                    if (SSIDinScan.equals(SSIDinConnect)) {
                        activity.secretLayout.setVisibility(View.VISIBLE);
                        activity.secretRefresh.clearAnimation();
                        activity.secretRefresh.setVisibility(View.GONE);
                        // 根据 capabilities 判断加密类型
                        String capabilities = ((ScanResult) scanResults.get(i)).capabilities;
                        // Starts as WPA so that a capabilities string with WPA but not WPA2 keeps
                        // that label. For example, [WPA2-PSK-CCMP][ESS] gives WPA/WPA2, [WEP][ESS]
                        // gives WEP and [ESS] gives None.
                        String wifiType = "WPA";
                        if (capabilities.contains("WPA")) {
                            if (capabilities.contains("WPA2")) {
                                wifiType = "WPA/WPA2";
                            }
                        } else {
                            wifiType = capabilities.contains("WEP") ? "WEP" : "None";
                        }
                        // Only None counts as unsafe; WEP takes the same safe branch as WPA.
                        if (wifiType.equals("None")) {
                            activity.secretStatusIcon.setImageResource(R.mipmap.ic_wifi_network_security_small_exception);
                            activity.secretStatusText.setText(activity.getResources().getString(R.string.wifi_network_security_check_exception));
                            activity.secretStatusText.setTextColor(activity.getResources().getColor(R.color.color_EDA734_100));
                            WIFINetworkSecurityActivity.setEncryptionSafe(activity,false);
                        } else {
                            activity.secretStatusText.setTextColor(activity.getResources().getColor(R.color.color_60BB3D_100));
                            activity.secretStatusIcon.setImageResource(R.mipmap.ic_wifi_network_security_small_safe);
                            activity.secretStatusText.setText(activity.getResources().getString(R.string.wifi_network_security_check_safe));
                            WIFINetworkSecurityActivity.setEncryptionSafe(activity,true);
                        }
                    }
                }

            }
        }

        // Step two is posted one second after step one, whether or not step one found a match.
        // Each isFinishing check guards only its own view updates: the next step is posted or
        // started outside it, so the chain runs to the end after the activity starts finishing and
        // simply shows nothing.
        new Handler().postDelayed(new Runnable() {
            //步骤二：WIFI网络监控
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    activity.monitorLayout.setVisibility(View.VISIBLE);
                    activity.monitorRefresh.clearAnimation();
                    activity.monitorRefresh.setVisibility(View.GONE);
                    // Step two reports an exception when a proxy is set and stores the result in
                    // the monitorSafe flag.
                    if (WIFINetworkSecurityActivity.isProxySet(activity, activity)) {
                        activity.monitorStatusIcon.setImageResource(R.mipmap.ic_wifi_network_security_small_exception);
                        activity.monitorStatusText.setText(activity.getResources().getString(R.string.wifi_network_security_check_exception));
                        activity.monitorStatusText.setTextColor(activity.getResources().getColor(R.color.color_EDA734_100));
                        WIFINetworkSecurityActivity.setMonitorSafe(activity,false);
                    } else {
                        activity.monitorStatusText.setTextColor(activity.getResources().getColor(R.color.color_60BB3D_100));
                        activity.monitorStatusIcon.setImageResource(R.mipmap.ic_wifi_network_security_small_safe);
                        activity.monitorStatusText.setText(activity.getResources().getString(R.string.wifi_network_security_check_safe));
                        WIFINetworkSecurityActivity.setMonitorSafe(activity,true);
                    }
                }
                //步骤三：钓鱼网站WIFI检测
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on a new thread because Android forbids network I/O on the main
                        // thread. canAccessInternet is reassigned, so it is copied into the final
                        // local reachable for the anonymous UI runnable to capture.
                        boolean canAccessInternet = false;
                        try {
                            URL url = new URL("https://www.baidu.com");
                            // Opening the input stream forces the request, and closing it at once
                            // discards the body. The flag becomes true only if that whole exchange
                            // succeeds; any IOException, including a connect taking over 500 ms,
                            // leaves it false.
                            URLConnection conn = url.openConnection();
                            conn.setConnectTimeout(500); //超时时间
                            conn.getInputStream().close();
                            canAccessInternet = true;
                        } catch (MalformedURLException e1) {
                            e1.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // A failed request is shown as an exception in step three, and steps four
                        // to six and the final result follow either way.
                        final boolean reachable = canAccessInternet;
                            // Returns to the UI thread for step three. Step four's Handler is
                            // created inside this runnable, so it is bound to the main Looper.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!activity.isFinishing()) {
                                        activity.fishingLayout.setVisibility(View.VISIBLE);
                                        activity.fishingRefresh.clearAnimation();
                                        activity.fishingRefresh.setVisibility(View.GONE);
                                        // Step three repeats the proxy check from step two, adds
                                        // the reach of the probe, and stores it in networkSafe.
                                        if (!reachable || WIFINetworkSecurityActivity.isProxySet(activity, activity)) {
                                            activity.fishingStatusIcon.setImageResource(R.mipmap.ic_wifi_network_security_small_exception);
                                            activity.fishingStatusText.setText(activity.getResources().getString(R.string.wifi_network_security_check_exception));
                                            activity.fishingStatusText.setTextColor(activity.getResources().getColor(R.color.color_EDA734_100));
                                            // Either an unreachable probe or a proxy gives false
                                            // here; only a reachable network with no proxy gives
                                            // true.
                                            WIFINetworkSecurityActivity.setNetworkSafe(activity,false);
                                        } else {
                                            activity.fishingStatusText.setTextColor(activity.getResources().getColor(R.color.color_60BB3D_100));
                                            activity.fishingStatusIcon.setImageResource(R.mipmap.ic_wifi_network_security_small_safe);
                                            activity.fishingStatusText.setText(activity.getResources().getString(R.string.wifi_network_security_check_safe));
                                            WIFINetworkSecurityActivity.setNetworkSafe(activity,true);
                                        }
                                    }

                                    //步骤四：DNS全等检测
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Steps four to six show an exception only when all
                                            // three flags are false, and any single true flag
                                            // shows safe. For example, encryption false, monitor
                                            // false and network true shows safe in these rows.
                                            if (!activity.isFinishing()) {
                                                activity.dnsLayout.setVisibility(View.VISIBLE);
                                                activity.dnsRefresh.clearAnimation();
                                                activity.dnsRefresh.setVisibility(View.GONE);
                                                if (!activity.encryptionSafe && !activity.monitorSafe && !activity.networkSafe) {
                                                    activity.dnsStatusIcon.setImageResource(R.mipmap.ic_wifi_network_security_small_exception);
                                                    activity.dnsStatusText.setText(activity.getResources().getString(R.string.wifi_network_security_check_exception));
                                                    activity.dnsStatusText.setTextColor(activity.getResources().getColor(R.color.color_EDA734_100));
                                                } else {
                                                    activity.dnsStatusText.setTextColor(activity.getResources().getColor(R.color.color_60BB3D_100));
                                                    activity.dnsStatusIcon.setImageResource(R.mipmap.ic_wifi_network_security_small_safe);
                                                    activity.dnsStatusText.setText(activity.getResources().getString(R.string.wifi_network_security_check_safe));
                                                }
                                            }

                                            //步骤五：假冒网关检测
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (!activity.isFinishing()) {
                                                        activity.arpLayout.setVisibility(View.VISIBLE);
                                                        activity.arpRefresh.clearAnimation();
                                                        activity.arpRefresh.setVisibility(View.GONE);
                                                        // Applies the same all-false rule as step four,
                                                        // reading the flags again a second later.
                                                        if (!activity.encryptionSafe && !activity.monitorSafe && !activity.networkSafe) {
                                                            activity.arpStatusIcon.setImageResource(R.mipmap.ic_wifi_network_security_small_exception);
                                                            activity.arpStatusText.setText(activity.getResources().getString(R.string.wifi_network_security_check_exception));
                                                            activity.arpStatusText.setTextColor(activity.getResources().getColor(R.color.color_EDA734_100));
                                                        } else {
                                                            activity.arpStatusIcon.setImageResource(R.mipmap.ic_wifi_network_security_small_safe);
                                                            activity.arpStatusText.setText(activity.getResources().getString(R.string.wifi_network_security_check_safe));
                                                        }
                                                    }

                                                    //步骤六：SSL证书验证
                                                    new Handler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (!activity.isFinishing()) {
                                                                activity.sslLayout.setVisibility(View.VISIBLE);
                                                                activity.sslRefresh.clearAnimation();
                                                                activity.sslRefresh.setVisibility(View.GONE);
                                                                // Applies the same all-false rule. This last step
                                                                // also closes the run, so the verdict below appears
                                                                // only if the activity is not finishing.
                                                                if (!activity.encryptionSafe && !activity.monitorSafe && !activity.networkSafe) {
                                                                    activity.sslStatusIcon.setImageResource(R.mipmap.ic_wifi_network_security_small_exception);
                                                                    activity.sslStatusText.setText(activity.getResources().getString(R.string.wifi_network_security_check_exception));
                                                                    activity.sslStatusText.setTextColor(activity.getResources().getColor(R.color.color_EDA734_100));
                                                                } else {
                                                                    activity.sslStatusIcon.setImageResource(R.mipmap.ic_wifi_network_security_small_safe);
                                                                    activity.sslStatusText.setText(activity.getResources().getString(R.string.wifi_network_security_check_safe));
                                                                }

                                                                // After step six, the scanning animation stops, the
                                                                // scanner area is hidden and the verdict text takes
                                                                // its place.
                                                                activity.scannerLayout.clearAnimation();
                                                                activity.scannerConstraintLayout.setVisibility(View.GONE);
                                                                activity.resultText.setVisibility(View.VISIBLE);
                                                                // The final result is safe only when all three flags
                                                                // are true. For example, encryption true, monitor false and
                                                                // network true shows steps four to six as safe but
                                                                // the overall result as an exception.
                                                                if (activity.encryptionSafe && activity.monitorSafe && activity.networkSafe) {
                                                                    // Puts the verdict icon in the top slot above the
                                                                    // text, at the drawable's intrinsic size.
                                                                    activity.resultText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(activity, R.mipmap.ic_wifi_network_security_safe), null, null);//不赋代表绘制在哪个位置
                                                                    activity.resultText.setText(activity.getResources().getString(R.string.wifi_network_security_check_safe) + "WIFI");
                                                                    activity.resultText.setTextColor(activity.getResources().getColor(R.color.color_4D53E0_100));
                                                                } else {
                                                                    // Any false flag leads here. For example, if only
                                                                    // networkSafe is false after a failed probe, this
                                                                    // branch shows the dangerous icon, red text and the
                                                                    // exception label prefixed with 存在.
                                                                    activity.resultText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(activity, R.mipmap.ic_wifi_network_security_dangerous), null, null);//不赋代表绘制在哪个位置
                                                                    activity.resultText.setText("存在" + activity.getResources().getString(R.string.wifi_network_security_check_exception));
                                                                    activity.resultText.setTextColor(activity.getResources().getColor(R.color.color_E84B4B_100));
                                                                }
                                                                // Swaps the back icon for the back text once the run
                                                                // is complete; INVISIBLE keeps the icon's space in
                                                                // the layout.
                                                                activity.backIcon.setVisibility(View.INVISIBLE);
                                                                activity.backText.setVisibility(View.VISIBLE);
                                                            }

                                                        }
                                                    }, 1000);
                                                }
                                            }, 1000);
                                        }
                                    }, 1000);
                                }
                            });
                    }
                }).start();
            }
        }, 1000);
    }
}
