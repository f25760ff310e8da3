/*
 * One timer tick of a wheel fling: it moves totalScrollY by the current velocity, pins at the ends
 * of a non-looping wheel, cuts the speed by 20 and sends message 1000 to the wheel's handler. At
 * speed 20 or less it calls cancelFuture and sends message 2000 instead.
 */
package app.account.ui;

import com.raldator.keep_accounts.ui.pickerview.WheelView;

import java.util.TimerTask;

public final class WheelFlingTask extends TimerTask {
    public final WheelView wheelView;
    public final float startVelocity;
    public float remainingVelocity = Integer.MAX_VALUE;

    public WheelFlingTask(WheelView wheelView, float velocityY) {
        this.wheelView = wheelView;
        startVelocity = velocityY;
    }

    @Override
    public final void run() {
        // MAX_VALUE marks the first run, where the start speed is capped at 2000 either way: 3500
        // becomes 2000, -150 stays -150.
        if (remainingVelocity == Integer.MAX_VALUE) {
            if (Math.abs(startVelocity) > 2000F) {
                remainingVelocity = startVelocity > 0 ? 2000F : -2000F;
            } else {
                remainingVelocity = startVelocity;
            }
        }
        if (Math.abs(remainingVelocity) >= 0F && Math.abs(remainingVelocity) <= 20F) {
            wheelView.cancelFuture();
            wheelView.handler.sendEmptyMessage(2000);
            return;
        }
        // Distance for one 10 ms step: velocity 2000 gives dy 20, lowering totalScrollY.
        int dy = (int) (remainingVelocity * 10F / 1000);
        wheelView.totalScrollY -= dy;
        if (!wheelView.isLoop) {
            float itemHeight = wheelView.itemHeight;
            float top = -wheelView.initPosition * itemHeight;
            float bottom = (wheelView.getItemsCount() - 1 - wheelView.initPosition)
                    * itemHeight;
            if (wheelView.totalScrollY - itemHeight * 0.25 < top) {
                top = wheelView.totalScrollY + dy;
            } else if (wheelView.totalScrollY + itemHeight * 0.25 > bottom) {
                bottom = wheelView.totalScrollY + dy;
            }

            // At an edge the scroll is pinned and velocity set to 40, or -40 at the bottom; the
            // decay below brings it to magnitude 20, so the next run stops.
            if (wheelView.totalScrollY <= top) {
                remainingVelocity = 40F;
                wheelView.totalScrollY = (int) top;
            } else if (wheelView.totalScrollY >= bottom) {
                wheelView.totalScrollY = (int) bottom;
                remainingVelocity = -40F;
            }
        }

        // 模拟重力的效果，逐步减小滚动速度
        if (remainingVelocity < 0.0F) {
            remainingVelocity += 20F;
        } else {
            remainingVelocity -= 20F;
        }
        wheelView.handler.sendEmptyMessage(1000);
    }
}
