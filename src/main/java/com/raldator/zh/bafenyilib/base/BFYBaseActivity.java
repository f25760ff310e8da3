package com.raldator.zh.bafenyilib.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Base of the module screens: sets the layout that getBaseLayout names, then lets the screen
 * build its views.
 */
public abstract class BFYBaseActivity extends AppCompatActivity {

    public ImmersionBar mImmersionBar;

    public abstract int getBaseLayout();

    public abstract void onPrepareCreate();

    public abstract void initBaseView(Bundle savedInstanceState);

    public abstract void initAnylayerShow();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        onPrepareCreate();
        super.onCreate(savedInstanceState);
        setContentView(getBaseLayout());
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
        initBaseView(savedInstanceState);
        initAnylayerShow();
    }

    /**
     * Screens here have no swipe-back gesture to switch, so this keeps the default back handling.
     */
    public void setSwipeBackEnable(boolean enable) {
    }

    public void setBarForWhite() {
        mImmersionBar.statusBarColor(android.R.color.white).statusBarDarkFont(true).init();
    }
}
