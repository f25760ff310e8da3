/*
 * Turns a fling on the wheel into a repeating scroll driven by vertical speed.
 */
package app.account.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.raldator.keep_accounts.ui.pickerview.WheelView;

import java.util.concurrent.TimeUnit;

/**
 * 快速滑动后按纵向速度继续滚动
 */
public final class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {
    public final WheelView wheel;

    public WheelFlingListener(WheelView wheelView) {
        this.wheel = wheelView;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Any scroll task already running is cancelled first, so only one task moves the wheel at
        // a time.
        this.wheel.cancelFuture();
        // The fling task runs at once and then every 5 ms with the vertical velocity only, and
        // returning true marks the fling as handled.
        this.wheel.future = this.wheel.executor.scheduleWithFixedDelay(new WheelFlingTask(this.wheel, velocityY), 0L, 5L, TimeUnit.MILLISECONDS);
        return true;
    }
}
