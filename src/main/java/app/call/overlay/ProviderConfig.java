package app.call.overlay;

import android.net.Uri;

/**
 * The app's content provider address, set by VideoUtils.setAppContext.
 */
public class ProviderConfig {
    public static String authority;
    public static Uri uri;
}
