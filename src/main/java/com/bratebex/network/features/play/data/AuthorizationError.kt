package com.bratebex.network.features.play.data

import json.JsonKey

/**
 * Maps server error codes, which arrive as JSON strings, to constants. The constants are not in
 * numeric code order, so find a code by searching for it.
 */
enum class AuthorizationError {
    @JsonKey(value = "5001")
    PRODUCT_NOT_AUTHORIZED,
    @JsonKey(value = "5005")
    PRODUCT_NOT_AUTHORIZED_CAN_UPGRADE,
    @JsonKey(value = "5006")
    PRODUCT_NOT_AUTHORIZED_VMS,
    @JsonKey(value = "5008")
    PRODUCT_NOT_AUTHORIZED_CAN_PURCHASE_TVOD_SPORTS,
    @JsonKey(value = "5009")
    AUTHORIZATION_ERROR_GET_PACKAGE,
    @JsonKey(value = "9000")
    STATUS_CODE_PRODUCT_NOT_AUTHORIZED_SHOULD_HAVE_BRATEBEX_ACCOUNT,
    @JsonKey(value = "10000")
    STREAM_CONCURRENT_LIMIT_REACHED,
    @JsonKey(value = "10001")
    STREAM_CONCURRENT_LIMIT_LIVESPORT,
    @JsonKey(value = "10003")
    STREAM_CONCURRENT_LIMIT_TVE_CHANNELS,
    @JsonKey(value = "13001")
    PAYMENT_NO_INFORMATION,
    @JsonKey(value = "13004")
    PAYMENT_UNABLE_AUTH_FUNDS,
    @JsonKey(value = "13005")
    PAYMENT_UNABLE_CHARGE_FUNDS,
    @JsonKey(value = "13006")
    PAYMENT_UNABLE_CAPTURE_FUNDS,
    @JsonKey(value = "1002")
    SESSION_NOT_LOGGED_IN,
    @JsonKey(value = "21000")
    APP_UPDATE_REQUIRED,
    @JsonKey(value = "10002")
    ANONYMOUS_PROXY,
    @JsonKey(value = "9101")
    SET_HOUSEHOLD,
    @JsonKey(value = "9102")
    UPDATE_HOUSEHOLD,
    /**
     * This constant has no JsonKey, so no code string selects it directly.
     */
    GENERIC_ERROR
}
