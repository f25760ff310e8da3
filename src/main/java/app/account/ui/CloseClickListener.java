/*
 * Click handler that closes the custom-category screen without posting anything, unlike the save
 * handler.
 */
package app.account.ui;

import android.view.View;

import com.raldator.keep_accounts.ui.AddUserDefineActivity;

public class CloseClickListener implements View.OnClickListener {
    public final AddUserDefineActivity activity;

    public CloseClickListener(AddUserDefineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
