/*
 * Constructing it caches the application context's WifiManager in a static field shared by every
 * instance.
 */
package app.wifi;

import android.content.Context;
import android.net.wifi.WifiManager;

public class WifiHelper {
    public static WifiHelper instance;
    public static WifiManager wifiManager;

    public WifiHelper(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

    }
}
