/*
 * Settings tab: inflates fragment_setting and, after binding, configures its single SettingsView.
 */
package com.vr9.cv62.tvl.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import butterknife.BindView;

import com.raldator.settings.ui.SettingsView;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

import lib.common.app.config.SettingConfig;

/**
 * Description: 设置页面
 */
@SuppressLint("NonConstantResourceId")
public class SettingFragment extends BaseFragment {
    @BindView(R.id.settingView)
    public SettingsView settingView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // Passes the app id, launcher icon, a color, the slogan "Saving money starts with
        // bookkeeping" and the shared SettingConfig.items list.
        settingView.init("YOUR_APP_ID",
                R.mipmap.ic_launcher_round, R.color.color_ffffff_0,
                "存钱从记账开始", SettingConfig.items);
    }
}
