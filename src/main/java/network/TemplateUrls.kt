/*
 * Expands RFC 6570 URI templates from Link hrefs. Device, user and locale variables are filled in
 * by default, and callers can add or override any of them. A device-id or country lookup that
 * throws is logged and replaced, with null or a fixed country code, so expansion still goes ahead.
 */
package network

import android.os.Build
import app.logging2.AppLog
import app.network.UserAgent
import com.damnhandy.uri.template.UriTemplate
import com.bratebex.device.DeviceIdHelper
import com.bratebex.network.features.links.Link
import com.bratebex.network.features.login.UserInfo
import java.util.Locale

private fun expandTemplate(templatedHref: String?, variables: Map<String, Any?>?): String {
    val template = UriTemplate.fromTemplate(templatedHref)

    val deviceId: String? = try {
        DeviceIdHelper.id
    }catch (e: Exception){
        AppLog.error("Error getting device id", e)
        null
    }

    val accountCountry: String? = try {
        UserInfo.accountCountry
    }catch (e: Exception){
        AppLog.error("Error getting account country", e)
        "se"
    }

    // deviceKey puts the country into a string, so a null country gives the literal text null-null
    // rather than leaving the variable out.
    val defaultVariables = mapOf(
        "deviceId" to deviceId,
        "userAgent" to UserAgent.userAgent(),
        "deviceType" to "androidTv",
        "language" to Locale.getDefault().language,
        "deviceName" to Build.MODEL,
        "cse" to true,
        "userId" to UserInfo.userId,
        "deviceKey" to "null-$accountCountry",
        "osVersion" to Build.VERSION.RELEASE
        )

    template.set(defaultVariables)

    // Caller values are set after the defaults, so a variable with the same name replaces its
    // default value.
    if (variables != null) {
        template.set(variables)
    }
    return template.expand()
}

/**
Extension function to expand an Link href templated urls
@param variables Map of key/value pairs of strings to replace in the href
@return Returns a fully expanded URL string
 */
fun Link.expandLinkTemplate(templateMapping: Map<String, Any?>? = null): String {
    return expandTemplate(this.templatedHref, templateMapping)
}

fun Link.expandLink(): String {
    return this.expandLinkTemplate()
}
