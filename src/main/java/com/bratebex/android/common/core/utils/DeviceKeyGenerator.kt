package com.bratebex.android.common.core.utils

/**
 * The device key the templated links carry: "<platform key>-<account country>". This build sets
 * no platform key, so it reads "null-se" for Sweden, as network/TemplateUrls.kt writes it.
 */
object DeviceKeyGenerator {
    private val platformKey: String? = null

    fun generateDeviceKey(accountCountry: String?): String = "$platformKey-$accountCountry"
}
