/*
 * Every field has a default, so any value not supplied reads false, zero or null.
 */
package com.bratebex.android.chromecast.dto

data class VPCodeLoginLinkResponse(
    val success: Boolean = false,
    val code: Int = 0,
    val statusCode: Int = 0,
    val deviceName: String? = null
)
