/*
 * Maps the numeric authorization, stream-limit, payment, session, update and household codes, sent
 * as JSON strings, to enum constants for Gson. Gson matches each SerializedName value exactly
 * against the code string. With Gson's default enum adapter, a code not listed here deserializes
 * to null rather than to a constant.
 */
package com.bratebex.network.features.play.data

import com.google.gson.annotations.SerializedName
enum class AuthorizationError {
    @SerializedName(value = "5001")
    PRODUCT_NOT_AUTHORIZED,
    @SerializedName(value = "5005")
    PRODUCT_NOT_AUTHORIZED_CAN_UPGRADE,
    @SerializedName(value = "5006")
    PRODUCT_NOT_AUTHORIZED_VMS,
    @SerializedName(value = "5008")
    PRODUCT_NOT_AUTHORIZED_CAN_PURCHASE_TVOD_SPORTS,
    @SerializedName(value = "5009")
    AUTHORIZATION_ERROR_GET_PACKAGE,
    @SerializedName(value = "9000")
    STATUS_CODE_PRODUCT_NOT_AUTHORIZED_SHOULD_HAVE_BRATEBEX_ACCOUNT,
    @SerializedName(value = "10000")
    STREAM_CONCURRENT_LIMIT_REACHED,
    @SerializedName(value = "10001")
    STREAM_CONCURRENT_LIMIT_LIVESPORT,
    @SerializedName(value = "10003")
    STREAM_CONCURRENT_LIMIT_TVE_CHANNELS,
    @SerializedName(value = "13001")
    PAYMENT_NO_INFORMATION,
    @SerializedName(value = "13004")
    PAYMENT_UNABLE_AUTH_FUNDS,
    @SerializedName(value = "13005")
    PAYMENT_UNABLE_CHARGE_FUNDS,
    @SerializedName(value = "13006")
    PAYMENT_UNABLE_CAPTURE_FUNDS,
    /**
     * The constants are not in code order. Gson matches by string, so the order only changes each
     * constant's ordinal.
     */
    @SerializedName(value = "1002")
    SESSION_NOT_LOGGED_IN,
    @SerializedName(value = "21000")
    APP_UPDATE_REQUIRED,
    @SerializedName(value = "10002")
    ANONYMOUS_PROXY,
    @SerializedName(value = "9101")
    SET_HOUSEHOLD,
    @SerializedName(value = "9102")
    UPDATE_HOUSEHOLD,
    /**
     * This constant has no SerializedName, so no code string selects it directly.
     */
    GENERIC_ERROR
}
