/*
 * On click, runs the bill-detail activity's back-press handling and then calls finish, so that
 * activity ends whatever that handling did.
 */
package app.account.ui;

import android.view.View;

import com.raldator.keep_accounts.ui.BillDetailActivity;

public class BackClickListener implements View.OnClickListener {
    public final BillDetailActivity activity;

    public BackClickListener(BillDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
        activity.finish();
    }
}
