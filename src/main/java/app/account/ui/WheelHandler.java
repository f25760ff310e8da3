/*
 * Handler, bound to the looper of the thread that creates it, that turns three message codes into
 * wheel actions: redraw, a fling scroll step, and a delayed item-selected notification.
 */
package app.account.ui;

import android.os.Handler;
import android.os.Message;

import com.raldator.keep_accounts.ui.pickerview.WheelView;

public final class WheelHandler extends Handler {

    public final WheelView wheelView;

    public WheelHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            // Only invalidates, so the wheel redraws at its current offset.
            case 1000:
                wheelView.invalidate();
                break;

            case 2000:
                wheelView.scroll(WheelView.ActionType.FLING);
                break;

            case 3000:
                // With no select listener, the message is dropped; otherwise the selection is
                // reported 200 ms later. Unknown codes do nothing.
                if (wheelView.selectListener != null) {
                    wheelView.postDelayed(new WheelItemSelectRunnable(wheelView), 200L);
                }
                break;
        }

    }
}
