package com.vr9.cv62.tvl;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * Gives the utilities, and PreferenceUtil through them, the application context.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
    }
}
