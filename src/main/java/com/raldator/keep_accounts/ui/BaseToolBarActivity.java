package com.raldator.keep_accounts.ui;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import app.account.ui.BackPressClickListener;

/**
 * A screen whose layout holds a BaseToolbar (id toolbar): it shows the screen's title in the
 * centre, and its back arrow acts as the back button.
 */
public abstract class BaseToolBarActivity extends BFYBaseActivity {
    public BaseToolbar toolbar;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        toolbar = findViewById(R.id.toolbar);
        // A screen with its own title bar (the budget screen) has no toolbar.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new BackPressClickListener(this));
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (toolbar != null) {
            toolbar.setCenterTitle(title.toString());
        }
    }
}
