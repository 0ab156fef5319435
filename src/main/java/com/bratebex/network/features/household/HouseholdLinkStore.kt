/*
 * Keeps process-wide link state in one singleton: two device-code verification links as plain
 * mutable fields, set directly or through the update methods, and the household link as a
 * StateFlow that collectors can observe.
 */
package com.bratebex.network.features.household

import kotlinx.coroutines.flow.MutableStateFlow

object HouseholdLinkStore {
    var deviceCodeEmailVerificationLink: String? = null
    var deviceCodeVerificationLink: String? = null

    /** The household's link (accountSharingGetHousehold) from the last page that gave one. */
    val householdLink = MutableStateFlow<String?>(null)

    fun hasDeviceCodeEmailVerificationLink(): Boolean {
        // An empty string counts as no link, the same as null.
        return !deviceCodeEmailVerificationLink.isNullOrEmpty()
    }

    fun updateDeviceCodeVerificationLink(deviceCodeVerificationLink: String?) {
        this.deviceCodeVerificationLink = deviceCodeVerificationLink
    }

    fun updateTemporaryCodeEmailVerificationLink(deviceCodeEmailVerificationLink: String?) {
        this.deviceCodeEmailVerificationLink = deviceCodeEmailVerificationLink
    }
}
