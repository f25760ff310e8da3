/*
 * Eases the wheel to a target offset over many timed runs. Each run moves a tenth of the distance
 * left, never less than one pixel. Moving one item height at a time is not required; it stops
 * within one pixel of the target, or at a list end when the wheel does not loop.
 */
package app.account.ui;

import com.raldator.keep_accounts.ui.pickerview.WheelView;

import java.util.TimerTask;

/**
 * 平滑定位时执行的任务
 */
public final class WheelScrollTask extends TimerTask {
    /**
     * Integer.MAX_VALUE marks a task that has not run yet; the first run replaces it with startY.
     */
    public int remainingY = Integer.MAX_VALUE;
    public int startY;
    public int delta = 0;
    public final WheelView wheelView;

    public WheelScrollTask(WheelView wheelView, int startY) {
        this.wheelView = wheelView;
        this.startY = startY;
    }

    @Override
    public final void run() {
        if (this.remainingY == Integer.MAX_VALUE) {
            this.remainingY = this.startY;
        }

        // A tenth of what remains, truncated: 25 gives 2, and 9 gives 0, which the next step turns
        // into 1 or -1 by sign.
        this.delta = (int) (this.remainingY * 0.1F);
        if (this.delta == 0) {
            if (this.remainingY < 0) {
                this.delta = -1;
            } else {
                this.delta = 1;
            }
        }

        // Stops once within one pixel; for example a start of 25 steps down through 23, 21, and so
        // on, then by 1 until 1 remains.
        if (Math.abs(this.remainingY) <= 1) {
            this.wheelView.cancelFuture();
            this.wheelView.handler.sendEmptyMessage(3000);
        } else {
            this.wheelView.totalScrollY += this.delta;
            if (!this.wheelView.isLoop) {
                float itemHeight = this.wheelView.itemHeight;
                float top = -this.wheelView.initPosition * itemHeight;
                // Example: initPosition 2, itemHeight 40 and 10 items give limits of -80 and 280.
                float bottom = (this.wheelView.getItemsCount() - 1 - this.wheelView.initPosition) * itemHeight;
                // Reaching a limit undoes this step and stops, because <= and >= also catch a step
                // that lands exactly on a limit.
                if (this.wheelView.totalScrollY <= top || this.wheelView.totalScrollY >= bottom) {
                    this.wheelView.totalScrollY -= this.delta;
                    this.wheelView.cancelFuture();
                    this.wheelView.handler.sendEmptyMessage(3000);
                    return;
                }
            }

            // Message 1000 goes out after each step, and 3000 when the task stops.
            this.wheelView.handler.sendEmptyMessage(1000);
            this.remainingY -= this.delta;
        }

    }
}
