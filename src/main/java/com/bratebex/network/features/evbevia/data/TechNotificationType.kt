/*
 * Lists notification kinds for kotlinx.serialization. SerialName sets the wire names, and the last
 * three constants, having none, use their constant names, as TechNotification's parcel code always
 * does.
 */
package com.bratebex.network.features.evbevia.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TechNotificationType {
    @SerialName("techError")
    TECH_ERROR,

    @SerialName("portability")
    PORTABILITY,

    @SerialName("legacy_payment")
    PAYMENT,

    @SerialName("legacy_general")
    GENERAL,

    @SerialName("legacy_via_notifier")
    VIA_NOTIFIER,

    @SerialName("not_supported")
    NOT_SUPPORTED,

    PACKAGE_REQUIRED,

    CC_EXPIRED,

    CC_EXPIRING,
}
