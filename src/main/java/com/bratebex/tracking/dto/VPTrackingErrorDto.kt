/*
 * Holds the fields of one tracked error, with nested enums whose strings supply id, title, service
 * and display labels for those fields. Only id must be non-null; body and types have defaults, and
 * @JvmOverloads gives Java callers constructors that leave them off the end.
 */
package com.bratebex.tracking.dto

import androidx.annotation.Keep

@Keep
data class VPTrackingErrorDto @JvmOverloads constructor(
    val title: String?,
    val creatives: List<String>?,
    val id: String,
    val body: String? = null,
    val types: List<String>? = listOf(ErrorServiceType.DEFAULT_SERVICE_INFORMATION.type)
) {
    /**
     * Each type string ends in -error-id-unknown and names one area.
     */
    enum class ErrorIdType(val type: String) {
        LOGIN_ERROR_ID_UNKNOWN("login-error-id-unknown"),
        PLAYER_ERROR_ID_UNKNOWN("player-error-id-unknown"),
        AUTHORIZATION_ERROR_ID_UNKNOWN("authorization-error-id-unknown"),
        CONCURRENT_STREAM_ERROR_ID_UNKNOWN("concurrent-stream-error-id-unknown"),
        DEVICE_LIMIT_ERROR_ID_UNKNOWN("device-limit-error-id-unknown"),
        HOUSEHOLD_ERROR_ID_UNKNOWN("household-error-id-unknown"),
        MANAGE_DEVICES_ERROR_ID_UNKNOWN("manage-devices-error-id-unknown"),
        HVOD_DTG_ERROR_ID_UNKNOWN("hvod-dtg-error-id-unknown"),
        NO_CONNECTION_ERROR_ID_UNKNOWN("no-connection-error-id-unknown"),
        TECH_NOTIFIER_ERROR_ID_UNKNOWN("tech-notifier-error-id-unknown"),
        GENERIC_ERROR_ID_UNKNOWN("generic-error-id-unknown")
    }

    /**
     * NO_TITLE yields the marker no-title; the other strings are readable texts whose case and
     * punctuation are kept exactly.
     */
    enum class ErrorTitle(val type: String) {
        NO_TITLE("no-title"),
        TEMPORARY_CODE_WRONG_CODE_ERROR_TITLE("wrong code - please try again"),
        TEMPORARY_CODE_EMAIL_NOT_SENT_TITLE("email with temporary code could not be sent"),
        TEMPORARY_CODE_TOO_MANY_FAILED_ATTEMPTS_TITLE("too many failed attempts - try new code"),
        TEMPORARY_CODE_DID_NOT_GO_AS_EXPECTED_UNLOCK("did not go as expected - unlock device"),
        TEMPORARY_CODE_DID_NOT_GO_AS_EXPECTED_EMAIL_SENT("did not go as expected - send temporary code"),
        TEMPORARY_CODE_EXPIRED_TITLE("expired code - send new code"),
        DEVICE_MANAGEMENT_ERROR_TITLE("device management error"),
        DEVICE_MANAGEMENT_LOGOUT_ERROR_TITLE("Device can't be logged out"),
        DEVICE_MANAGEMENT_LOGOUT_ALL_DEVICES_ERROR_TITLE("All devices can't be logged out")
    }

    /**
     * The constructor default uses DEFAULT_SERVICE_INFORMATION, so omitting types gives a
     * one-element list holding service-information.
     */
    enum class ErrorServiceType(val type: String) {
        DEFAULT_SERVICE_INFORMATION("service-information"),
        LOGIN_SERVICE("login-service"),
        DIALOG("dialog"),
        FRAGMENT("fragment"),
        SNACK_BAR("snack-bar"),
        TECH_NOTIFIER("tech-notifier"),
        HVOD_BLOCK("hvod-block"),
        DEVICE_MANAGEMENT("device-management")
    }

    enum class ErrorDisplayType(val type: String) {
        NO_CREATIVES("no-creatives"),
        MODAL("modal"),
        PAGE("page"),
        INLINE_TEXT("inline-text")
    }
}
