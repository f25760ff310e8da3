/*
 * Closes the activity that hosts the chart fragment when clicked.
 */
package app.account.ui;

import android.view.View;

public class FinishClickListener implements View.OnClickListener {
    public final ChartFragment host;

    public FinishClickListener(ChartFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the click arrives.
        host.requireActivity().finish();
    }
}
