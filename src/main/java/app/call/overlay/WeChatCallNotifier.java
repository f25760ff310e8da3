/*
 * Subclass that CallNotifier.create returns for the WeChat package name. All four hooks have empty
 * bodies, so floating-view events only set the base class's handled flag.
 */
package app.call.overlay;

import android.app.Notification;
import android.content.Context;

public class WeChatCallNotifier extends CallNotifier {
    public WeChatCallNotifier(Context context, String packageName) {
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
