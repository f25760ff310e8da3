package lib.util.app.info;

import com.blankj.utilcode.util.AppUtils;

/**
 * The app's own label, as the launcher shows it.
 */
public class AppInfo {

    public static String getAppName() {
        return AppUtils.getAppName();
    }
}
