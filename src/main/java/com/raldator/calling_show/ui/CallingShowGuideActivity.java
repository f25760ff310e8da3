package com.raldator.calling_show.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;

import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import app.wifi.security.helper.listener.PermissionListener;

/**
 * Call show guide: its start asks storage, then recording and camera, through the caller's two
 * listeners, then switches the call show on and asks for what the overlay needs.
 */
public class CallingShowGuideActivity extends BFYBaseActivity {

    /** PreferenceUtil key: whether the call show is on (read by CallingShowListenerService). */
    public static final String OPEN = "calling_show_open";
    public static PermissionListener storageListener;
    public static PermissionListener recordCameraListener;
    public View startButton;

    /**
     * The listeners cannot travel in an Intent, so they are kept in static fields, as the Wi-Fi
     * guide keeps its own.
     */
    public static void startActivity(Context context, String packageName, PermissionListener storageListener,
                                     PermissionListener recordCameraListener) {
        CallingShowGuideActivity.storageListener = storageListener;
        CallingShowGuideActivity.recordCameraListener = recordCameraListener;
        Intent intent = new Intent(context, CallingShowGuideActivity.class);
        intent.putExtra("security", packageName);
        context.startActivity(intent);
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        setBarForWhite();
        findViewById(R.id.csl_error).setVisibility(SecurityVerify.securityPackageName(getPackageName(),
                getIntent().getStringExtra("security")) ? View.GONE : View.VISIBLE);
        startButton = findViewById(R.id.tv_start);
        // Storage under Android 13 and later is the videos the call show plays.
        String[] storage = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? new String[]{Manifest.permission.READ_MEDIA_VIDEO}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        startButton.setOnClickListener(v -> storageListener.requestPermission(this, "calling_show_storage",
                "存储权限:读取来电秀视频！", storage,
                () -> recordCameraListener.requestPermission(this, "calling_show_record_camera",
                        "录音和相机权限:录制来电秀！", new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA},
                        this::switchOn)));
    }

    public void switchOn() {
        PreferenceUtil.put(OPEN, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
        }
        if (!NotificationManagerCompat.getEnabledListenerPackages(this).contains(getPackageName())) {
            startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
        }
    }

    @Override
    public void initAnylayerShow() {

    }

    @Override
    public void onPrepareCreate() {

    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_calling_show_guide;
    }
}
