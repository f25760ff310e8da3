package app.account.ui;

import android.view.View;

import com.raldator.keep_accounts.ui.BillDetailActivity;

public class BackClickListener implements View.OnClickListener {
    public final BillDetailActivity helper;

    public BackClickListener(BillDetailActivity helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View view) {
        // finish() also runs, so the activity closes even when back handling is overridden.
        helper.onBackPressed();
        helper.finish();
    }
}
