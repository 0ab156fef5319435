/*
 * Holds int codes as compile-time constants: five standard HTTP status codes, then numeric result
 * codes for sessions, login, streaming limits, payment and product access. Callers compare a
 * received int against these fields; the class has no behaviour or state. Because each field is a
 * static final primitive with a literal value, the compiler copies the value into calling classes,
 * so changing a number means recompiling every user.
 */
package com.bratebex.network.features.login;

import androidx.annotation.Keep;

/**
 * Tells R8/ProGuard to keep the class during shrinking, so it is not removed or renamed.
 */
@Keep
public final class VPAuthConstants {

    /**
     * Standard HTTP response status values; the codes further down reuse none of these five
     * numbers, so one int can be checked against both groups without a clash.
     */
    public static final int HTTP_STATUS_OK                                                 = 200;
    public static final int HTTP_STATUS_PAGE_NOT_FOUND                                     = 404;
    public static final int HTTP_STATUS_BAD_REQUEST                                        = 400;
    public static final int HTTP_STATUS_TOO_MANY_REQUESTS                                  = 429;
    public static final int HTTP_STATUS_UNAUTHORIZED                                       = 401;

    /**
     * The only negative code, so it cannot collide with any HTTP status or positive result code.
     */
    public static final int GENERAL_ERROR                                                  = -1;
    public static final int SESSION_NOT_LOGGED_IN                                          = 1002;
    /**
     * Differs from HTTP_STATUS_TOO_MANY_REQUESTS (429) by exactly 1000; the two are separate
     * values and are not interchangeable.
     */
    public static final int BRUTE_FORCE_PROTECTED                                          = 1429;
    public static final int MISSING_STREAM                                                 = 10;
    public static final int RELOGIN_LOOP_DETECTED                                          = 1500;
    public static final int USER_COUNTRY_NOT_RELEASED                                      = 1015;
    public static final int CONCURRENT_DEVICE_LIMIT_REACHED                                = 9000;
    public static final int CONCURRENT_STREAM_LIMIT_REACHED                                = 10000;
    public static final int CONCURRENT_SAME_STREAM_LIMIT_REACHED                           = 10001;
    public static final int ANONYMOUS_PROXY                                                = 10002;
    public static final int INVALID_INPUT                                                  = 4000;
    public static final int INVALID_INPUT_LOGIN                                            = 4001;
    public static final int DTG_FILE_HAVE_BEEN_CHANGED                                     = 11001;
    public static final int DTG_CHROMECAST                                                 = 12;
    public static final int PG_CHALLENGE                                                   = 14001;
    public static final int PG_PIN_INVALID                                                 = 14002;
    public static final int PAYMENT_NO_INFORMATION                                         = 13001;
    public static final int PAYMENT_INSUFFICIENT_BALANCE                                   = 13004;
    public static final int PAYMENT_ERROR_2                                                = 13005;
    public static final int PAYMENT_ERROR_3                                                = 13006;
    public static final int USER_NOT_AUTHORIZED_TOO_MANY_FAILED_LOGIN_ATTEMPTS             = 1012;
    public static final int USER_NOT_AUTHORIZED_REGION_BLOCKED                             = 1011;

    /**
     * Product access codes sit in the 5001–5009 range but are not listed in numeric order, so
     * match them by value rather than by position.
     */
    public static final int PRODUCT_NOT_AUTHORIZED                                         = 5001;
    public static final int PRODUCT_NOT_AUTHORIZED_CAN_PURCHASE                            = 5002;
    public static final int PRODUCT_NOT_AUTHORIZED_CAN_PURCHASE_TVOD_SPORTS                = 5008;
    public static final int PRODUCT_NOT_AUTHORIZED_CAN_UPGRADE                             = 5005;
    public static final int PRODUCT_NOT_AUTHORIZED_VMS                                     = 5006;
    public static final int PRODUCT_NOT_AUTHORIZED_GET_PACKAGE                             = 5009;
    public static final int PRODUCT_PURCHASE_CONFIRMATION_REQUIRED                         = 5003;

    /**
     * With the class final, this private constructor leaves it unusable as an instance or a base
     * class.
     */
    private VPAuthConstants() {
        // All constants should be class reference only
    }
}
