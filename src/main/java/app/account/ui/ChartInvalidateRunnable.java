/*
 * Runnable that invalidates the given SlideSelectLineChart when run, so a posted or delayed task
 * can make the chart redraw.
 */
package app.account.ui;

import com.raldator.keep_accounts.ui.chart.SlideSelectLineChart;

public class ChartInvalidateRunnable implements Runnable {

    public final SlideSelectLineChart chart;

    public ChartInvalidateRunnable(SlideSelectLineChart chart) {
        this.chart = chart;
    }

    @Override
    public void run() {
        chart.invalidate();
    }
}
