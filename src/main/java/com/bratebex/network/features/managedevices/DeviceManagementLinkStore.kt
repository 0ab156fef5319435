/*
 * Process-wide singleton that holds three nullable link strings. Each update method overwrites one
 * field, and a field reads null until its update method or a direct assignment sets it.
 */
package com.bratebex.network.features.managedevices

object DeviceManagementLinkStore {
    var deviceManagementLink: String? = null
    var logoutAllLink: String? = null
    var logoutDeviceLink: String? = null

    fun updateDeviceManagementLink(link: String?) {
        deviceManagementLink = link
    }

    fun updateLogoutAllLink(link: String?) {
        logoutAllLink = link
    }

    fun updateLogoutDeviceLink(link: String?) {
        logoutDeviceLink = link
    }
}
