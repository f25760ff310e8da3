/*
 * Second tab whose three tiles open the weather, WIFI network security guide and menstruation
 * calculator screens. onViewClicked dispatches on the tapped view id after the fast-click check;
 * only the WIFI launch takes a permission handler, which routes requests through PermissionUtils
 * with request code 130.
 */
package com.vr9.cv62.tvl.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.menstruation_calculator.MenstruationCalculatorActivity;
import com.raldator.weather.ui.WeatherActivity;
import com.raldator.wifi_network_security.ui.WIFINetworkSecurityGuideActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.view.round.RoundImageView;

import lib.common.app.config.util.PermissionUtils;
import lib.common.app.config.util.ToastUtils;

@SuppressLint("NonConstantResourceId")
public class TabTwoFragment extends BaseFragment {

    /**
     * Bound by view binding and nulled by TabTwoFragment_ViewBinding.unbind.
     */
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.iv_tab_one)
    public ImageView iv_tab_one;//气象预报
    @BindView(R.id.riv_tab_two)
    public RoundImageView riv_tab_two;//WIFI安全
    @BindView(R.id.riv_tab_three)
    public RoundImageView riv_tab_three;//经期安全

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_two;
    }

    @Override
    public void finishCreateView(Bundle state) {
        setStatusHeight(iv_screen);
        addScaleTouch2(iv_tab_one);
        addScaleTouch2(riv_tab_two);
        addScaleTouch2(riv_tab_three);
    }

    @OnClick({R.id.iv_tab_one, R.id.riv_tab_two, R.id.riv_tab_three})
    public void onViewClicked(View view) {
        // Returns without launching anything when isFastClick() reports true.
        if (isFastClick()) return;
        // With no default branch, any other id does nothing.
        switch (view.getId()) {
            case R.id.iv_tab_one:
                WeatherActivity.startActivity(requireActivity(), "YOUR_APP_ID");
                break;
            case R.id.riv_tab_two:
                // The handler calls callback.onSuccess only when PermissionUtils reports true; on
                // denial it shows a toast asking to enable location permission in settings and
                // leaves the callback uncalled.
                WIFINetworkSecurityGuideActivity.startActivity(
                        requireActivity(), "YOUR_APP_ID",
                        (activity, tag, reason, permissions, callback) -> PermissionUtils.requestPermission(activity, tag, 130, reason, permissions, value -> {
                            if (value) {
                                callback.onSuccess();
                            } else {
                                ToastUtils.show(requireContext(), "请到设置-应用-权限管理中开启定位权限");
                            }
                        }));
                break;
            case R.id.riv_tab_three:
                MenstruationCalculatorActivity.startActivity(requireActivity(), "YOUR_APP_ID");
                break;
        }
    }
}
