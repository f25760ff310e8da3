package app.account.ui;

import com.raldator.keep_accounts.ui.pickerview.WheelView;

public final class WheelItemSelectRunnable implements Runnable {
    public final WheelView wheelView;

    public WheelItemSelectRunnable(WheelView wheel) {
        this.wheelView = wheel;
    }

    @Override
    public final void run() {
        WheelView wheel = this.wheelView;
        wheel.selectListener.onItemSelected(wheel.getCurrentItem());
    }
}
