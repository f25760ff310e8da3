package com.raldator.calling_show.ui;

import android.app.Notification;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.telecom.TelecomManager;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import java.util.HashMap;
import java.util.Map;

import app.call.overlay.CallNotifier;

/**
 * Hands each posted and removed call notification to its app's CallNotifier while the call show
 * is on; the phone app's go to "system_call".
 */
public class CallingShowListenerService extends NotificationListenerService {

    /** One notifier per key, so that a removal reaches the floating view its post showed. */
    public final Map<String, CallNotifier> notifiers = new HashMap<>();

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        CallNotifier notifier = notifierFor(sbn);
        if (notifier != null) {
            notifier.onNotificationPosted(sbn.getNotification());
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        CallNotifier notifier = notifierFor(sbn);
        if (notifier != null) {
            notifier.onNotificationRemoved(sbn.getNotification());
        }
    }

    public CallNotifier notifierFor(StatusBarNotification sbn) {
        if (!PreferenceUtil.getBoolean(CallingShowGuideActivity.OPEN, false)
                || !Notification.CATEGORY_CALL.equals(sbn.getNotification().category)) {
            return null;
        }
        String key = sbn.getPackageName();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && key.equals(((TelecomManager) getSystemService(TELECOM_SERVICE)).getDefaultDialerPackage())) {
            key = "system_call";
        }
        if (!notifiers.containsKey(key)) {
            notifiers.put(key, CallNotifier.create(this, key));
        }
        return notifiers.get(key);
    }
}
