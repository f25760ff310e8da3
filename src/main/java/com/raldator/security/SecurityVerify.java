package com.raldator.security;

/**
 * Stand-in for the maker's licence check of an app id against the package. The ids are issued by
 * the maker's server, which is not here, so no id is known to be valid: every code is refused and
 * the screens show their notice.
 */
public class SecurityVerify {

    public static boolean securityPackageName(String packageName, String code) {
        return false;
    }
}
