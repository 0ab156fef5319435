/*
 * Holds a URI template link read from JSON and turns it into a concrete URL. Every expansion,
 * whether through expandedHref, expand or expandWith, runs through the companion's expandTemplate.
 * That method sets the device, locale and user variables first and the caller's arguments after
 * them.
 */
package com.bratebex.network

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.damnhandy.uri.template.UriTemplate
import com.google.gson.annotations.SerializedName
import com.bratebex.device.DeviceIdHelper
import com.bratebex.android.common.core.utils.DeviceKeyGenerator
import app.network.UserAgent
import com.bratebex.network.features.login.UserInfo
import kotlinx.parcelize.Parcelize
import timber.log.Timber
import java.util.Locale

@Parcelize
data class Link(
    @SerializedName("href") val templatedHref: String?,
    @SerializedName("baseUrl") val baseUrl: String? = null,
    @SerializedName("title") val title: String? = null
) : Parcelable {
    /**
     * Recomputed on each read, because every access calls expand() and reads the device and user
     * values again.
     */
    val expandedHref: String
        get() = expand()

    fun expandWith(arguments: Map<String, Any>): String {
        return expandTemplate(templatedHref, arguments)
    }

    fun expand(): String {
        return expandTemplate(templatedHref)
    }

    companion object {
        // Fills the template with device and user values, then with any extra arguments.
        fun expandTemplate(path: String?, optionalArgumentsMap: Map<String, Any?>? = null): String {
            val template = UriTemplate.fromTemplate(path)
            // A failing device id lookup is logged at debug level and leaves deviceId null, so
            // expansion still goes ahead.
            val deviceId = try {
                DeviceIdHelper.id
            } catch (exception: Exception) {
                Timber.d(exception)
                null
            }

            // Falls back to "se" when the account country can't be read; this value feeds the
            // device key below.
            val accountCountry = try {
                UserInfo.accountCountry
            } catch (exception: Exception) {
                Timber.d(exception)
                "se"
            }

            template.set(mapOf(
                "deviceId" to deviceId,
                "userAgent" to UserAgent.userAgent(),
                "deviceType" to "androidTv",
                "language" to Locale.getDefault().language,
                "deviceName" to Build.MODEL,
                "cse" to true,
                "userId" to UserInfo.userId,
                "deviceKey" to DeviceKeyGenerator.generateDeviceKey(accountCountry),
                "dtg" to "false"
            ))
            // Set after the defaults, so an entry here with the same name as a default replaces
            // that default's value.
            optionalArgumentsMap?.let {
                template.set(it)
            }
            return template.expand()
        }
    }
}
