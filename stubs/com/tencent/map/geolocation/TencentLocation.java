package com.tencent.map.geolocation;

/**
 * Stand-in for the Tencent location SDK's result (not served): the city of the device's location,
 * and the error codes its listener is given.
 */
public interface TencentLocation {
    int ERROR_OK = 0;
    int ERROR_NETWORK = 1;
    int ERROR_UNKNOWN = 404;

    String getCity();
}
