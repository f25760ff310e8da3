/*
 * Runs the Wi-Fi security guide and the scan screen it opens under Robolectric, with https
 * requests answered in-process. startGuide opens the guide with a permission handler that counts
 * calls and grants at once. scan fakes one connected network with chosen capabilities, taps the
 * guide's detail link, builds the scan screen from the intent that tap started, and waits until
 * its result line shows. Static state that outlives a test is reset around each test: the helper
 * instance, the tap throttle time, the offline flag and the proxy properties.
 */
package com.raldator.wifi_network_security.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.time.Duration;
import java.util.Collections;

import com.vr9.cv62.tvl.Toasts;

import app.wifi.BottomHeightUtil;
import app.wifi.WifiHelper;

@RunWith(RobolectricTestRunner.class)
public class WifiNetworkSecurityTest {

    private Application app;
    private Activity host;
    private WifiManager wifi;
    /**
     * Number of times the guide's permission handler was called.
     */
    private int asked;
    /**
     * Volatile so a value set by the test is seen by whichever thread opens the https connection;
     * cleared after each test.
     */
    private static volatile boolean offline;

    /** Step three's reach to its host, answered here: the test never goes out to it. */
    @BeforeClass
    public static void answerHttps() {
        try {
            // An https request gets a connection that connects to nothing and returns an empty
            // body, or throws IOException while offline is set. Other protocols get null, which
            // keeps their default handlers. The factory can be set only once per JVM, hence the
            // catch below.
            URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL u) {
                    return new URLConnection(u) {
                        @Override
                        public void connect() {
                        }

                        @Override
                        public InputStream getInputStream() throws IOException {
                            if (offline) throw new IOException("offline");
                            return new ByteArrayInputStream(new byte[0]);
                        }
                    };
                }
            } : null);
        } catch (Error alreadySet) {
            // set by an earlier sandbox of this JVM
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // The helper keeps a static instance; clearing it means no instance from an earlier test
        // carries over.
        WifiHelper.instance = null;
        // Zero puts the last accepted tap far in the past, so the first tap of each test is not
        // throttled.
        BottomHeightUtil.lastClickTime = 0;
    }

    @After
    public void clearProxy() {
        // Proxy properties are JVM-wide, so they are cleared for the tests that follow.
        offline = false;
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private WIFINetworkSecurityGuideActivity startGuide() {
        WIFINetworkSecurityGuideActivity.startActivity(host, "YOUR_APP_ID",
                (activity, tag, reason, permissions, callback) -> {
                    asked++;
                    callback.onSuccess();
                });
        Intent intent = shadowOf(host).getNextStartedActivity();
        WIFINetworkSecurityGuideActivity guide = Robolectric.buildActivity(WIFINetworkSecurityGuideActivity.class, intent).setup().get();
        // Runs tasks the guide posted during setup, so its views are settled before tests read
        // them.
        shadowOf(Looper.getMainLooper()).idle();
        return guide;
    }

    @Test
    public void guideShowsNoticeForRefusedCode() {
        WIFINetworkSecurityGuideActivity guide = startGuide();
        assertEquals(View.VISIBLE, guide.findViewById(R.id.csl_error).getVisibility());
    }

    @Test
    public void seeDetailAsksLocationOnceThenOpensScan() {
        wifi.setWifiEnabled(true);
        WIFINetworkSecurityGuideActivity guide = startGuide();
        guide.guideView.detailLink.performClick();
        assertEquals(1, asked);
        assertEquals(WIFINetworkSecurityActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Rewinding the throttle lets the second tap count. asked staying at 1 shows that location
        // is asked for only the first time, while the scan screen still opens each time.
        BottomHeightUtil.lastClickTime = 0;
        guide.guideView.detailLink.performClick();
        assertEquals(1, asked);
        assertEquals(WIFINetworkSecurityActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void seeDetailWithWifiOffToasts() {
        wifi.setWifiEnabled(false);
        startGuide().guideView.detailLink.performClick();
        assertEquals("请连接WIFI！", Toasts.latest());
    }

    private WIFINetworkSecurityActivity scan(String capabilities) throws InterruptedException {
        ScanResult result = new ScanResult();
        result.SSID = "home";
        result.capabilities = capabilities;
        result.level = -50;
        // The scan result and the connection info share one SSID, so the capabilities string
        // belongs to the network the device is on.
        shadowOf(wifi).setScanResults(Collections.singletonList(result));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("home");
        shadowOf(wifi).setConnectionInfo(info);
        wifi.setWifiEnabled(true);
        WIFINetworkSecurityGuideActivity guide = startGuide();
        guide.guideView.detailLink.performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        WIFINetworkSecurityActivity activity = Robolectric.buildActivity(WIFINetworkSecurityActivity.class, intent).setup().get();
        // Scan steps may finish on other threads. Each round advances the main looper 500 ms and
        // sleeps 20 ms of real time, for up to 100 rounds (50 s of looper time, about 2 s of
        // sleep). If the result never shows, the activity is returned anyway and the caller's
        // assertions fail.
        for (int i = 0; i < 100 && activity.resultText.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
        }
        return activity;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void scanOfWpaNetworkIsSafe() throws InterruptedException {
        // WPA2 capabilities leave every step safe and show the back button.
        WIFINetworkSecurityActivity activity = scan("[WPA2-PSK-CCMP][ESS]");
        assertEquals("安全WIFI", text(activity.resultText));
        assertEquals("安全", text(activity.secretStatusText));
        assertEquals("安全", text(activity.sslStatusText));
        assertEquals(View.VISIBLE, activity.backText.getVisibility());
    }

    @Test
    public void scanOfOpenNetworkIsException() throws InterruptedException {
        // An open network, [ESS] only, marks the password step abnormal, and the overall result
        // with it.
        WIFINetworkSecurityActivity activity = scan("[ESS]");
        assertEquals("异常", text(activity.secretStatusText));
        assertEquals("存在异常", text(activity.resultText));
    }

    @Test
    public void unreachableProbeOrNoWifiManagerStillFinishes() throws InterruptedException {
        // With the https read failing, the fishing step turns abnormal while the SSL step stays
        // safe, and the overall result reports an exception.
        offline = true;
        WIFINetworkSecurityActivity activity = scan("[WPA2-PSK-CCMP][ESS]");
        assertEquals("异常", text(activity.fishingStatusText));
        assertEquals("安全", text(activity.sslStatusText));
        assertEquals("存在异常", text(activity.resultText));

        // With no WifiManager, a scan screen built without an intent still settles within one
        // second of looper time and reports the password step safe.
        WifiHelper.wifiManager = null;
        activity = Robolectric.buildActivity(WIFINetworkSecurityActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("安全", text(activity.secretStatusText));
    }

    @Test
    public void proxyMarksStepsTwoAndThree() throws InterruptedException {
        // A loopback proxy in the JVM properties makes the monitoring and fishing steps abnormal
        // but leaves DNS safe.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "8080");
        WIFINetworkSecurityActivity activity = scan("[WPA2-PSK-CCMP][ESS]");
        assertEquals("异常", text(activity.monitorStatusText));
        assertEquals("异常", text(activity.fishingStatusText));
        assertEquals("安全", text(activity.dnsStatusText));
        assertTrue(text(activity.resultText).startsWith("存在"));
    }
}
