/*
 * Groups the app, device, environment and screen-state values that describe where tracking events
 * come from.
 */
package com.bratebex.tracking.dto

import android.os.Build
import androidx.annotation.Keep

@Keep
data class TrackingConfiguration(
    val packageName: String,
    val deviceData: DeviceData,
    val environmentData: EnvironmentData,
    val stateData: StateData
) {
    enum class DeviceCategory(val type: String) {
        MOBILE("Mobile"),
        TABLET("Tablet"),
        TV("TV"),
        SET_TOP_BOX("SetTopBox")
    }

    /**
     * The defaulted fields read android.os.Build when the object is built, so callers only need to
     * supply category.
     */
    data class DeviceData(
        val category: DeviceCategory,
        val name: String = Build.MODEL,
        val architecture: String = Build.HARDWARE,
        val manufacturer: String = Build.BRAND,
        val osVersion: String = Build.VERSION.RELEASE
    )

    /**
     * language comes after the defaulted touchPoint, so keeping the default "android" needs a
     * named language argument.
     */
    data class EnvironmentData(val versionName: String, val touchPoint: String = "android", val language: String)
    data class StateData(val locale: String, val screenWidthDp: Int, val screenHeightDp: Int)
}
