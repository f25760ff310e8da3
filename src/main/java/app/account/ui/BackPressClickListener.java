/*
 * Sends every click on its view to the activity's onBackPressed, so the clicked view behaves like
 * the system back key for that activity.
 */
package app.account.ui;

import android.view.View;

import com.raldator.keep_accounts.ui.BaseToolBarActivity;

public class BackPressClickListener implements View.OnClickListener {

    public final BaseToolBarActivity activity;

    public BackPressClickListener(BaseToolBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
