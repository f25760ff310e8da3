package app.call.overlay;

import android.content.Context;

/**
 * The application context, set by VideoUtils.setAppContext.
 */
public class AppContextHolder {
    public static Context context;
}
