package app.call.overlay;

import android.app.Notification;
import android.content.Context;

/**
 * Like WeChatCallNotifier: every callback is empty, so this handler only gets the base class setup
 * and floating view.
 */
public class WhatsAppCallNotifier extends CallNotifier {
    public WhatsAppCallNotifier(Context context, String packageName) {
        super(context, packageName);
    }

    @Override
    public void onNotificationPosted(Notification notification){}

    @Override
    public void onNotificationRemoved(Notification notification){}

    @Override
    public void onFloatingClick(){}

    @Override
    public void onFloatingEnd(){}
}
