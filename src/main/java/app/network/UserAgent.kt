/*
 * Builds the app's user-agent string from a settable app version and platform together with the
 * device model and SDK level.
 */
package app.network

import android.os.Build

object UserAgent {
    var appVersion = ""
    /**
     * Non-breaking spaces become spaces and every character outside printable ASCII is dropped. A
     * null model becomes NO_MODEL.
     */
    private val deviceModel = Build.MODEL
        ?.replace("\u00A0", " ")
        ?.let { model ->
            buildString {
                for (char in model) {
                    if (char in '\u0020'..'\u007E') {
                        // Printable ASCII.
                        append(char)
                    }
                }
            }
        }
        ?: "NO_MODEL"
    var platform = ""
    private val sdkVersion = Build.VERSION.SDK_INT
    const val blockUserAgent: String = "BLOCKUA"
    /**
     * appVersion and platform are read on each call, so values set later appear in later strings.
     */
    fun userAgent(): String =
        "StreamApp/$appVersion ($deviceModel; $platform $sdkVersion)"
}
