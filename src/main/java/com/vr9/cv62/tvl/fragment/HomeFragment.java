/*
 * Home tab: it inflates fragment_home, fills the bound header views in finishCreateView, and turns
 * taps on three image tiles into launches of the calling-show guide, weather and bookkeeping
 * screens. HomeFragment_ViewBinding sets the view fields before they are read and nulls them on
 * unbind, so finishCreateView needs binding to have run first.
 */
package com.vr9.cv62.tvl.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.calling_show.ui.CallingShowGuideActivity;
import com.raldator.keep_accounts.ui.KeepAccountsActivity;
import com.raldator.weather.ui.WeatherActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

import lib.util.app.info.AppInfo;
import lib.common.app.config.util.PermissionUtils;

/**
 * Description: 首页
 */
@SuppressLint("NonConstantResourceId")
public class HomeFragment extends BaseFragment {

    /**
     * Assigned by HomeFragment_ViewBinding; null before binding and again after unbind.
     */
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.tv_app_name)
    public TextView tv_app_name;
    @BindView(R.id.iv_home_2)
    public ImageView iv_home_2;//天气
    @BindView(R.id.iv_home_1)
    public ImageView iv_home_1;//来电秀
    @BindView(R.id.iv_home_3)
    public ImageView iv_home_3;//记账

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void finishCreateView(Bundle state) {
        setStatusHeight(iv_screen);
        // The title text comes from AppInfo at runtime, not from the layout.
        tv_app_name.setText(AppInfo.getAppName());
        addScaleTouch(iv_home_1);
        addScaleTouch(iv_home_2);
        addScaleTouch(iv_home_3);
    }

    @OnClick({R.id.iv_home_2, R.id.iv_home_1, R.id.iv_home_3})
    public void onViewClicked(View view) {
        // Returns before the switch when isFastClick() reports true, so a rejected tap opens
        // nothing.
        if (isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_home_1: {
                // Passes two permission handlers, each forwarding to PermissionUtils with its own
                // request code (101, 102) and calling callback.onSuccess only on a true result; on
                // denial it only shows a toast asking for storage, or recording and camera,
                // permission, and the callback is never called.
                CallingShowGuideActivity.startActivity(requireActivity(), "YOUR_APP_ID",
                        (activity, tag, reason, permissions, callback) -> PermissionUtils.requestPermission(activity, tag, 101, reason, permissions, value -> {
                            if (value) {
                                callback.onSuccess();
                            } else {
                                Toast.makeText(requireActivity(), "请到系统设置开启存储权限！", Toast.LENGTH_SHORT).show();
                            }
                        })
                        , (activity, tag, reason, permissions, callback) -> PermissionUtils.requestPermission(activity, tag, 102, reason, permissions, value -> {
                            if (value) {
                                callback.onSuccess();
                            } else {
                                Toast.makeText(requireActivity(), "请到系统设置开启录音和相机权限！", Toast.LENGTH_SHORT).show();
                            }
                        }));
            }
            // The break sits outside the case braces but still ends the case; without it control
            // falls through into the weather launch.
            break;
            case R.id.iv_home_2: {
                WeatherActivity.startActivity(requireActivity(), "YOUR_APP_ID");
            }
            break;
            case R.id.iv_home_3: {
                // Uses requireContext where the other cases use requireActivity; both throw
                // IllegalStateException if the fragment is detached.
                KeepAccountsActivity.startActivity(requireContext(),"YOUR_APP_ID");
            }
            break;
            default:
                break;
        }
    }
}
