package com.tencent.map.geolocation;

/**
 * Stand-in for the Tencent location SDK's request (not served). This stand-in always looks up the
 * address with the location, the most any level asks for, so the level changes nothing.
 */
public class TencentLocationRequest {

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setRequestLevel(int level) {
        return this;
    }
}
