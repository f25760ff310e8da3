/*
 * Runs the weather screen against a faked location stack. setUp enables the GPS provider with a
 * fixed last known location; geocoder makes the reverse lookup return one chosen address or fail;
 * grant decides whether location permission is held. start only creates the activity, so the
 * loading layer and the notice can be checked. shown then finishes the lifecycle, lets queued work
 * run and reads the city line once loading is gone.
 */
package com.raldator.weather.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.tencent.map.geolocation.TencentLocationManager;

import app.weather.WeatherUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowGeocoder;

import java.time.Duration;
import java.util.Collections;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class WeatherActivityTest {

    private Application app;
    private Activity host;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A plain host activity to launch the screen from, so the started intent can be captured.
        host = Robolectric.buildActivity(Activity.class).setup().get();
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(22.54);
        location.setLongitude(114.06);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    private ShadowGeocoder geocoder(String city) {
        Address address = new Address(Locale.CHINA);
        address.setLocality(city);
        // Shadows the geocoder field of the TencentLocationManager instance for this application;
        // a null city leaves the address without a locality.
        ShadowGeocoder geocoder = shadowOf(TencentLocationManager.getInstance(app).geocoder);
        geocoder.setFromLocation(Collections.singletonList(address));
        return geocoder;
    }

    /** Starts the screen as a user does; the loading layer shows while the city is sought. */
    private ActivityController<WeatherActivity> start() {
        WeatherActivity.startActivity(host, "YOUR_APP_ID");
        Intent intent = shadowOf(host).getNextStartedActivity();
        // Only create runs here, so the loading view still exists for the check below; shown runs
        // the remaining lifecycle steps.
        ActivityController<WeatherActivity> controller = Robolectric.buildActivity(WeatherActivity.class, intent).create();
        assertNotNull(controller.get().findViewById(R.id.ivLoading));
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.tvSecurity).getVisibility());
        return controller;
    }

    /** The text on screen once the loading layer is gone. */
    private static String shown(ActivityController<WeatherActivity> controller) {
        controller.start().postCreate(null).resume().visible();
        // 100 ms of main-looper time lets posted and delayed work, including removal of the
        // loading layer, run before the text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNull(controller.get().findViewById(R.id.ivLoading));
        return controller.get().cityText.getText().toString();
    }

    private void grant() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void showsCityWithoutTrailingShi() {
        grant();
        geocoder("深圳市");
        // Worked: the locality 深圳市 is shown as 深圳, while 香港, without the trailing 市, is shown
        // unchanged.
        assertEquals("深圳", shown(start()));
        geocoder("香港");
        ActivityController<WeatherActivity> again = start();
        // Showing the loading layer a second time must still leave none behind once the lookup
        // ends.
        WeatherUtil.showLoading(again.get());
        assertEquals("香港", shown(again));
    }

    @Test
    public void addressWithoutCityShowsNotFound() {
        grant();
        // An address with no locality counts as no city found.
        geocoder(null);
        assertEquals("未找到当前城市天气", shown(start()));
    }

    @Test
    public void geocoderFailureShowsNetworkError() {
        grant();
        // Setting an error message makes the shadowed lookup fail, which the screen reports with
        // its network text.
        geocoder("深圳市").setErrorMessage("offline");
        assertEquals("请检查网络状态", shown(start()));
    }

    @Test
    public void deniedPermissionShowsPermissionText() {
        // No permission is granted in this test, so creating the screen makes it request fine
        // location first.
        ActivityController<WeatherActivity> controller = start();
        WeatherActivity activity = controller.get();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Request code 1 with a denial is delivered directly, as after the user refuses.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("此功能需要定位权限", shown(controller));
    }
}
