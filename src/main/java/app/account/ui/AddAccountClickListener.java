/*
 * Click listener whose constructor and onClick have empty bodies, so a click changes nothing.
 */
package app.account.ui;

import android.view.View;

import com.raldator.keep_accounts.ui.AddAccountActivity;

public class AddAccountClickListener implements View.OnClickListener {
    public AddAccountClickListener(AddAccountActivity activity) {

    }

    @Override
    public void onClick(View view) {

    }
}
