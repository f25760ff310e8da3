/*
 * Runnable that reports the wheel's current item to its selectListener, which must be set before
 * run is called.
 */
package app.account.ui;

import com.raldator.keep_accounts.ui.pickerview.WheelView;

public final class WheelItemSelectRunnable implements Runnable {
    public final WheelView wheelView;

    public WheelItemSelectRunnable(WheelView wheel) {
        this.wheelView = wheel;
    }

    @Override
    public final void run() {
        wheelView.selectListener.onItemSelected(wheelView.getCurrentItem());
    }
}
