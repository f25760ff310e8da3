package com.tencent.map.geolocation;

/**
 * Stand-in for the Tencent location SDK's listener (not served): told the result of a request,
 * with one of TencentLocation's error codes.
 */
public interface TencentLocationListener {

    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
