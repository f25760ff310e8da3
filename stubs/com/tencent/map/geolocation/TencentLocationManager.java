package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the Tencent location SDK's manager (not served: it needs the maker's server and a
 * device). Each request is answered once, on the main thread, from Android's own newest last known
 * location and the Geocoder's address for it: ERROR_OK with the address's city (none when no
 * address is found), ERROR_NETWORK when the Geocoder fails, ERROR_UNKNOWN when no location is known.
 */
public class TencentLocationManager {

    private static TencentLocationManager instance;

    private final Context context;
    public final Geocoder geocoder;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<TencentLocationListener> listeners = new HashSet<>();

    private TencentLocationManager(Context context) {
        this.context = context;
        geocoder = new Geocoder(context);
    }

    /** One manager per application. */
    public static TencentLocationManager getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new TencentLocationManager(application);
        }
        return instance;
    }

    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        listeners.add(listener);
        Location location = lastKnownLocation();
        if (location == null) {
            report(listener, TencentLocation.ERROR_UNKNOWN, null, "no location");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    report(listener, TencentLocation.ERROR_OK, city(addresses), "ok");
                }

                @Override
                public void onError(String errorMessage) {
                    report(listener, TencentLocation.ERROR_NETWORK, null, errorMessage);
                }
            });
        } else {
            new Thread(() -> {
                try {
                    report(listener, TencentLocation.ERROR_OK, city(geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1)), "ok");
                } catch (IOException e) {
                    report(listener, TencentLocation.ERROR_NETWORK, null, e.getMessage());
                }
            }).start();
        }
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        listeners.remove(listener);
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }

    private static String city(List<Address> addresses) {
        return addresses == null || addresses.isEmpty() ? null : addresses.get(0).getLocality();
    }

    /** Delivers on the main thread, unless the listener was removed meanwhile. */
    private void report(TencentLocationListener listener, int error, String city, String reason) {
        mainHandler.post(() -> {
            if (listeners.contains(listener)) {
                listener.onLocationChanged(() -> city, error, reason);
            }
        });
    }
}
