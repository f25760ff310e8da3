/*
 * A poster panel whose content comes from activity_keep_accounts_poster_view through the getLayout
 * hook of BaseKeepAccountsConstraintLayout. The owner must call bind after the view is inflated:
 * goButton stays null until then. bind may show or hide a security notice and wires the go button
 * to open KeepAccountsBillsActivity.
 */
package com.raldator.keep_accounts.ui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raldator.keep_accounts.base.BaseKeepAccountsConstraintLayout;
import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import app.account.ui.AccountUtils;
import app.account.ui.ButtonPressListener;

public class KeepAccountsPosterView extends BaseKeepAccountsConstraintLayout {
    public KeepAccountsPosterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public int getLayout() {
        return R.layout.activity_keep_accounts_poster_view;
    }

    public TextView goButton;

    public void bind(BFYBaseActivity activity, String securityName) {
        AccountUtils.bindSheetHeight(activity, findViewById(R.id.iv_screen));
        // securityName must not be null, since equals is called on it. An empty name skips the
        // check and leaves tvSecurity as the layout sets it. Otherwise the notice is hidden when
        // SecurityVerify.securityPackageName returns true for this package, and shown when it
        // returns false.
        if (!securityName.equals("")) {
            findViewById(R.id.tvSecurity).setVisibility(SecurityVerify.securityPackageName(activity.getPackageName(), securityName) ? View.GONE : View.VISIBLE);
        }
        goButton = findViewById(R.id.tv_go);
        goButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early, starting nothing, whenever AccountUtils.isRapidClick reports
                // true.
                if (AccountUtils.isRapidClick()) {
                    return;
                }
                // Starts the activity from the view's own context rather than from the activity
                // passed to bind.
                Context context = KeepAccountsPosterView.this.getContext();
                Intent intent = new Intent(context, KeepAccountsBillsActivity.class);
                context.startActivity(intent);
            }
        });
        // The touch listener is added next to the click listener and does not replace it.
        goButton.setOnTouchListener(new ButtonPressListener(this));
    }
}
