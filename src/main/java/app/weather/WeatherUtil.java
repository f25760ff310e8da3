/*
 * Supports the weather screen around one location request. initLocation stores the caller's
 * WeatherCallback in a static field and starts updates, and the shared locationListener turns the
 * first result into showCity with a city name or showError with a message. showLoading and
 * dismissLoading share the static loadingLayer, so one loading overlay is tracked at a time. The
 * other methods are standalone helpers for cutout height, dp conversion, permission checks and the
 * GPS switch.
 */
package app.weather;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.raldator.weather.ui.R;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import com.smarx.notchlib.NotchScreenManager;

import java.text.SimpleDateFormat;

import per.goweii.anylayer.AnyLayer;

public class WeatherUtil {
    public static TencentLocationManager locationManager;
    public static WeatherCallback callback;
    public static AnyLayer loadingLayer;
    /**
     * Acts once per request: every callback, whatever its code, ends by removing this listener. A
     * code other than the three handled cases reaches neither callback method, so the caller hears
     * nothing.
     */
    public static TencentLocationListener locationListener = new TencentLocationListener() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
            Log.d("---------------------" + error ," ----- " + reason);
            switch (error){
                case TencentLocation.ERROR_OK:
                    Log.e("WeatherUtil", "onLocationChanged: " + 1);
                    // TextUtils.isEmpty also catches a null city, which is reported as an error
                    // instead of being shown.
                    if (TextUtils.isEmpty(tencentLocation.getCity()))callback.showError("未找到当前城市天气");
                    else {
                        Log.e("WeatherUtil", "onLocationChanged:5 ");
                        String cityName;
                        // Strips one trailing 市, so a three-character name ending in it becomes
                        // its first two characters, and other names pass unchanged. The isEmpty
                        // check above keeps length() - 1 from reaching -1.
                        if (tencentLocation.getCity().substring(tencentLocation.getCity().length() - 1, tencentLocation.getCity().length()).equals("市"))
                            cityName = tencentLocation.getCity().substring(0, tencentLocation.getCity().length() - 1);
                        else
                            cityName = tencentLocation.getCity();
                        Log.e("WeatherUtil", "onLocationChanged: " + cityName);
                        callback.showCity(cityName);
                    }
                    break;
                case TencentLocation.ERROR_NETWORK:
                    Log.e("WeatherUtil", "onLocationChanged: " + 2);
                    callback.showError("请检查网络状态");
                    break;
                // Code 2 and ERROR_UNKNOWN are both reported as the location permission message.
                case 2:
                case TencentLocation.ERROR_UNKNOWN:
                    Log.e("WeatherUtil", "onLocationChanged: " + error + reason);
                    callback.showError("此功能需要定位权限");
                    break;

            }
            locationManager.removeUpdates(locationListener);
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {

        }
    };
    public static SimpleDateFormat timeFormatterTemp;

    static {
        // The pattern gives 24-hour hours and minutes joined by a dash, so 21:05 formats as 21-05.
        timeFormatterTemp = new SimpleDateFormat("HH-mm");
    }


    public interface WeatherCallback {
        void showError(String msg);

        void showCity(String city);
    }

    /**
     * Must be called before any result arrives, because the listener reads the static callback. A
     * second call replaces that callback, so an earlier request that is still pending reports to
     * the newer caller.
     */
    public static void initLocation(Activity activity, WeatherCallback weatherCallback) {
        Log.e("WeatherUtil", "initLocation: " + 0);
        callback = weatherCallback;
        TencentLocationRequest request = TencentLocationRequest.create();
        locationManager = TencentLocationManager.getInstance(activity);
        request.setRequestLevel(4);
        locationManager.requestLocationUpdates(request, locationListener);
        Log.e("WeatherUtil", "initLocation: " + 1);
    }

    public static void showLoading(Context context) {

        if (context == null) return;
        // Neither a touch outside nor the back key closes this layer, so dismissLoading is the
        // only way out; a layer still showing from an earlier call is dismissed before it is
        // replaced.
        if (loadingLayer != null && loadingLayer.isShow()) loadingLayer.dismiss();
        loadingLayer = AnyLayer.with(context)
                .contentView(R.layout.dialog_loading_weather)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(context.getResources().getColor(R.color.color_666666_10))
                .bindData(layer -> {
                    ImageView loadingView = layer.getView(R.id.ivLoading);
                    // Spins the icon about its own centre once per second, linearly and without
                    // end, while the layer is shown.
                    RotateAnimation rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setDuration(1000);
                    rotateAnimation.setInterpolator(new LinearInterpolator());
                    rotateAnimation.setRepeatCount(Animation.INFINITE);
                    rotateAnimation.setRepeatMode(Animation.RESTART);
                    loadingView.startAnimation(rotateAnimation);

                });
        loadingLayer.show();
    }

    /**
     * Uses the same sizing as ItemHeightUtil.applyHeight, written inline: the bottom of the first
     * cutout rectangle, or else 10 dp rounded to pixels. It is set when the notch info callback
     * fires.
     */
    public static void bindHeight(Activity activity, View view) {
        NotchScreenManager.getInstance().setDisplayInNotch(activity);
        NotchScreenManager.getInstance().getNotchInfo(activity, info -> {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (info.hasNotch && info.notchRects.size() > 0) {
                params.height = info.notchRects.get(0).bottom;
            } else {
                params.height = (int) (10 * Resources.getSystem().getDisplayMetrics().density + 0.5f);
            }
            view.setLayoutParams(params);
        });
    }

    /**
     * Adds 0.5 before truncating, which rounds to the nearest pixel: 10 dp at density 2.75 gives
     * 27.5 + 0.5 = 28.0, so 28. Uses the system display metrics, not a context's.
     */
    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }


    /**
     * Stops at the first permission that is not granted; an empty array returns true.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            int result = ContextCompat.checkSelfPermission(context, permission);
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    /**
     * Dismisses 100 ms later on a Handler bound to the calling thread's Looper, so call it from a
     * Looper thread such as the main one. loadingLayer is read when the delay ends, so a layer
     * shown during the delay is the one dismissed. Any exception from dismissing is printed and
     * swallowed.
     */
    public static void dismissLoading() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (loadingLayer != null && loadingLayer.isShow()) {
                        loadingLayer.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 100);
    }


    /**
     * From API 23 on, it reports only the GPS provider's switch, so network-only location counts
     * as off. On older versions it returns true without checking.
     */
    @SuppressLint("WrongConstant")
    public static boolean isLocationEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            boolean statusOfGPS = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            Log.e("WeatherUtil", "isLocationServiceOpen: " + statusOfGPS);
            if (statusOfGPS) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

}
