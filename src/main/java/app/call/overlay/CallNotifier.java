/*
 * Base class for per-app call handlers. create maps a package name to a subclass, and the
 * constructor's attach call stores the context and builds a FloatingView. A tap or end event on
 * that view sets handled, then calls the subclass's onFloatingClick or onFloatingEnd.
 * showLockGuideIfLocked reads handled to decide whether to show the lock-screen guide, and
 * performAction fires one stored notification action.
 */
package app.call.overlay;

import android.app.KeyguardManager;
import android.app.Notification;
import android.content.Context;
import android.text.TextUtils;

import com.raldator.calling_show.ui.SystemCallNotifier;
import com.raldator.calling_show.ui.view.FloatingView;

import app.call.ui.LockGuidePopup;

public abstract class CallNotifier {
    public String packageName;
    public Context context;
    public int callState = 0;
    public FloatingView floatingView;
    /**
     * Set true by either floating-view callback and cleared by showLockGuideIfLocked.
     */
    public boolean handled;
    public Notification.Action[] actions;

    public CallNotifier(Context context, String packageName) {
        attach(context, packageName);
    }

    public abstract void onNotificationPosted(Notification statusBarNotification);

    public abstract void onNotificationRemoved(Notification statusBarNotification);


    public abstract void onFloatingClick();

    public abstract void onFloatingEnd();

    /**
     * Unknown, null or empty names give null, as does any exception thrown while a subclass is
     * built.
     */
    public static CallNotifier create(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }

        try {
            switch (packageName) {
//                微信
                case "com.tencent.mm":
                    return new WeChatCallNotifier(context, packageName);
//                WhatsApp
                case "com.whatsapp":
                    return new WhatsAppCallNotifier(context, packageName);

                default:
//                      系统自带电话
                    if (packageName.equals("system_call")) {
                        return new SystemCallNotifier(context, packageName);
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 是否处于锁屏界面
     */
    public boolean isKeyguardLocked() {
        if (context != null) {
            final KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            return keyguardManager != null && keyguardManager.isKeyguardLocked();
        }
        return false;
    }


    /**
     * Shows a new guide popup only when no floating-view event was handled and the keyguard is
     * locked. Otherwise it resets handled, so one handled event holds the guide back only once.
     */
    public void showLockGuideIfLocked() {
        if (!handled && isKeyguardLocked()) {
            new LockGuidePopup(context).show();
        } else {
            handled = false;
        }
    }

    /**
     * A null context returns early and leaves context, packageName and floatingView null.
     */
    public final void attach(Context context, String packageName) {
        if (context == null) {
            return;
        }
        this.context = context;
        this.packageName = packageName;
        floatingView = new FloatingView(context);
        floatingView.setListener(new FloatingView.Listener() {
            @Override
            public void onFloatingClick() {
                handled = true;
                CallNotifier.this.onFloatingClick();
            }

            @Override
            public void onEnd() {
                handled = true;
                CallNotifier.this.onFloatingEnd();
            }
        });
    }

    /**
     * The array is cleared in finally, so it is used at most once; a bad index or a failed send is
     * caught and printed.
     */
    public void performAction(int index) {
        if (actions != null) {
            try {
                actions[index].actionIntent.send();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                actions = null;
            }
        }
    }
}
