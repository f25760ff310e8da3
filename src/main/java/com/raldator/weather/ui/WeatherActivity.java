/*
 * The base activity calls initBaseView, which binds the views and sets the security notice, and
 * then initAnylayerShow. initAnylayerShow shows the loading layer and either locates at once or
 * asks for the location permissions. The permission result calls locate again whatever the answer.
 * locate starts WeatherUtil.initLocation only when the permissions are held and location is
 * enabled, and shows an error otherwise. As the WeatherCallback, showCity and showError both set
 * the text and dismiss the loading layer.
 */
package com.raldator.weather.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import app.weather.WeatherUtil;

/**
 * Weather screen: shows WeatherUtil's loading layer while WeatherUtil.initLocation finds the city,
 * then the city or WeatherUtil's error text.
 */
public class WeatherActivity extends BFYBaseActivity implements WeatherUtil.WeatherCallback {

    /**
     * Both fine and coarse location are checked together by hasPermissions and requested together.
     */
    private static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    public TextView cityText;

    /**
     * The code travels as the "security" extra that initBaseView passes to the package check.
     */
    public static void startActivity(Context context, String code) {
        context.startActivity(new Intent(context, WeatherActivity.class).putExtra("security", code));
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_weather;
    }

    @Override
    public void onPrepareCreate() {

    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        setBarForWhite();
        WeatherUtil.bindHeight(this, findViewById(R.id.iv_screen));
        cityText = findViewById(R.id.tvCity);
        findViewById(R.id.tvSecurity).setVisibility(SecurityVerify.securityPackageName(getPackageName(), getIntent().getStringExtra("security")) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initAnylayerShow() {
        WeatherUtil.showLoading(this);
        if (WeatherUtil.hasPermissions(this, LOCATION_PERMISSIONS)) {
            locate();
        } else {
            // Request code 1; onRequestPermissionsResult does not look at the code, so any result
            // leads to locate.
            ActivityCompat.requestPermissions(this, LOCATION_PERMISSIONS, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // locate checks the permissions again, so a denial ends in showError rather than in a
        // location request.
        locate();
    }

    private void locate() {
        if (WeatherUtil.hasPermissions(this, LOCATION_PERMISSIONS) && WeatherUtil.isLocationEnabled(this)) {
            WeatherUtil.initLocation(this, this);
        } else {
            // Shown both when a permission is missing and when device location is off; the message
            // asks for location permission.
            showError("此功能需要定位权限");
        }
    }

    @Override
    public void showError(String msg) {
        cityText.setText(msg);
        WeatherUtil.dismissLoading();
    }

    @Override
    public void showCity(String city) {
        cityText.setText(city);
        WeatherUtil.dismissLoading();
    }
}
