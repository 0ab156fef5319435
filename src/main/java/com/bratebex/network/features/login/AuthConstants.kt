/*
 * Holds the integer codes that login and playback handling compare against, with standard HTTP
 * statuses and service-specific result codes kept in separate numeric bands.
 */
package com.bratebex.network.features.login

import androidx.annotation.Keep

@Keep
object AuthConstants {
    /**
     * Standard HTTP status values, for comparing a response's HTTP status, as opposed to the
     * service-specific codes further down.
     */
    const val HTTP_STATUS_OK = 200
    const val HTTP_STATUS_BAD_REQUEST = 400
    const val HTTP_STATUS_UNAUTHORIZED = 401
    const val HTTP_STATUS_TOO_MANY_REQUESTS = 429
    const val HTTP_STATUS_PAGE_NOT_FOUND = 404

    const val DEVICE_LIMIT_REACHED = 9000

    const val SET_HOUSEHOLD = 9101
    const val UPDATE_HOUSEHOLD = 9102
    const val UNVERIFIED_DEVICE = 9103
    const val MANAGE_DEVICES_SUCCESS = 9121

    const val INVALID_REQUEST = 9105
    const val USER_NOT_FOUND = 9112
    /**
     * Same value 9110 as EMAIL_SEND_ERROR, so an equality check on a received code matches both
     * names and cannot tell them apart.
     */
    const val HOUSEHOLD_EMAIL_UNEXPECTED = 9110
    const val EMAIL_SEND_ERROR = 9110
    const val TOO_MANY_ATTEMPTS = 9111
    const val WRONG_CODE = 9113
    /**
     * Same value 9115 as TEMPORARY_CODE_SUCCESS_RESULT_CODE; a code of 9115 satisfies both, so
     * which meaning applies depends only on the call site.
     */
    const val EXPIRED_CODE = 9115
    const val FAILED_VERIFICATION = 9120
    const val TEMPORARY_CODE_SUCCESS_RESULT_CODE = 9115
    const val TOO_MANY_CODE_INPUTS = 9114

    const val INVALID_INPUT = 4000
    const val INVALID_INPUT_LOGIN = 4001

    const val USER_NOT_AUTHORIZED_REGION_BLOCKED = 1011
    const val USER_DISABLED = 1012
    const val USER_COUNTRY_NOT_RELEASED = 1015
    const val RELOGIN_LOOP_DETECTED = 1500
    const val BRUTE_FORCE_PROTECTED = 1429
    const val SESSION_NOT_LOGGED_IN = 1002

    const val DTG_MEDIA_FILE_CHANGED = 11001
    const val DTG_CHROMECAST = 12

    /** Payment related error codes. */
    const val PAYMENT_NO_INFORMATION = 13001
    const val PAYMENT_UNABLE_AUTH_FUNDS = 13004
    const val PAYMENT_UNABLE_CHARGE_FUNDS = 13005
    const val PAYMENT_UNABLE_CAPTURE_FUNDS = 13006

    /** Parent guide error codes. */
    const val PG_PIN_REQUIRED = 14001
    const val PG_PIN_INVALID = 14002

    /** Uncategorized error code. */
    const val GENERAL_ERROR = -1

    const val PRODUCT_NOT_AUTHORIZED = 5001
    const val PRODUCT_NOT_AUTHORIZED_CAN_PURCHASE = 5002
    const val PRODUCT_PURCHASE_CONFIRMATION_REQUIRED = 5003
    const val PRODUCT_NOT_AUTHORIZED_CAN_UPGRADE = 5005
    const val PRODUCT_NOT_AUTHORIZED_VMS = 5006
    const val PRODUCT_NOT_AUTHORIZED_CAN_PURCHASE_TVOD_SPORTS = 5008
    const val STATUS_CODE_PRODUCT_NOT_AUTHORIZED_SHOULD_HAVE_BRATEBEX_ACCOUNT = 5009

    const val STREAM_CONCURRENT_LIMIT_REACHED = 10000
    const val STREAM_CONCURRENT_LIMIT_LIVESPORT = 10001
    const val ANONYMOUS_PROXY = 10002
    const val STREAM_CONCURRENT_LIMIT_TVE_CHANNELS = 10003
    const val STREAM_UNSUPPORTED_APP_VERSION = 21000

    const val MISSING_STREAM = 10
}
