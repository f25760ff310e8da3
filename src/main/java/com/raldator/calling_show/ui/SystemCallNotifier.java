package com.raldator.calling_show.ui;

import android.app.Notification;
import android.content.Context;

import app.call.overlay.CallNotifier;

/**
 * The phone app's call. Its ringing notification carries a full-screen intent and puts decline
 * first and answer second among its actions.
 */
public class SystemCallNotifier extends CallNotifier {
    public SystemCallNotifier(Context context, String packageName) {
        super(context, packageName);
    }

    @Override
    public void onNotificationPosted(Notification notification) {
        // Once the call is taken the phone app posts it again without the full-screen intent; a
        // click or end on the floating view spares that post the lock guide.
        if (notification.fullScreenIntent == null) {
            floatingView.hide();
        } else {
            actions = notification.actions;
            floatingView.show(notification.extras.getCharSequence(Notification.EXTRA_TITLE));
        }
        showLockGuideIfLocked();
    }

    @Override
    public void onNotificationRemoved(Notification notification) {
        floatingView.hide();
    }

    @Override
    public void onFloatingClick() {
        performAction(1);
        floatingView.hide();
    }

    @Override
    public void onFloatingEnd() {
        performAction(0);
        floatingView.hide();
    }
}
