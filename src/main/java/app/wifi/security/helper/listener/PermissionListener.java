package app.wifi.security.helper.listener;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

/**
 * Asks the app for permissions on a module's behalf; the callback runs when they are granted.
 */
public interface PermissionListener {

    void requestPermission(BFYBaseActivity activity, String tag, String reason, String[] permissions, Callback callback);

    interface Callback {
        void onSuccess();
    }
}
