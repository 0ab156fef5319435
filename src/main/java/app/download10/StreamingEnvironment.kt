/*
 * Holds an environment configuration together with a set of URI template variables for the device.
 * StreamingEnvConfiguration combines device id, type, key, user agent and app version with details
 * from android.os.Build into templateVariables. expandUri then fills the matching placeholders in
 * a URI string from that map.
 */
package app.download10

import android.net.Uri
import android.os.Build
import app.environment.EnvironmentConfiguration
import com.damnhandy.uri.template.UriTemplate

class StreamingEnvironment(
    val configuration: EnvironmentConfiguration,
) {
    data class StreamingEnvConfiguration(
        val deviceKey: String,
        val deviceId: String?,
        val deviceType: String = "Mobile",
        val userAgent: String,
        val appVersion: String = "25.20.3",
    ) {
        /**
         * Computed once per instance from the constructor values and Build fields; deviceId may be
         * null.
         */
        val templateVariables = mutableMapOf<String, Any?>(
            "deviceId" to deviceId,
            "deviceType" to deviceType,
            "userAgent" to userAgent,
            "deviceKey" to deviceKey,
            "cse" to true,
            "deviceName" to Build.MODEL,
            "modelName" to Build.MODEL,
            "deviceBrand" to Build.BRAND,
            "osVersion" to Build.VERSION.SDK_INT,
            "appVersion" to appVersion,
            "availabilityContext" to false
        )

        // Expands the URI template in the given uri with the template variables above
        fun expandUri(uri: Uri): String {
            return UriTemplate.fromTemplate(uri.toString()).expand(templateVariables)
        }
    }
}
