/*
 * Keeps one shared DataDome log listener and a builder slot in a singleton. The listener is
 * created once with the object and never reassigned. The builder starts null and has a public
 * setter, so code that configures the SDK stores its builder here for later use.
 */
package app.auth

import app.logging2.AppLog
import co.datadome.sdk.DataDomeSDK
import co.datadome.sdk.DataDomeSDKListener

object DataDomeHelper {

    @JvmStatic
    val listener: DataDomeLogListener = DataDomeLogListener()

    @JvmStatic
    var builder: DataDomeSDK.Builder? = null

    /**
     * Every callback logs through AppLog.errorTagged, even load and success, so all captcha events
     * appear as errors.
     */
    class DataDomeLogListener : DataDomeSDKListener() {
        /**
         * The message may be null; string interpolation then writes the text "null" into the log
         * line.
         */
        override fun onError(code: Int, message: String?) {
            AppLog.errorTagged("DataDomeSDK", "DataDome Error $code: $message", null)
        }

        override fun onCaptchaCancelled() {
            super.onCaptchaCancelled()
            AppLog.errorTagged("DataDomeSDK", "DataDome captcha cancelled", null)
        }

        override fun onCaptchaDismissed() {
            super.onCaptchaDismissed()
            AppLog.errorTagged("DataDomeSDK", "DataDome captcha dismissed", null)
        }

        override fun onCaptchaLoaded() {
            super.onCaptchaLoaded()
            AppLog.errorTagged("DataDomeSDK", "DataDome captcha loaded", null)
        }

        override fun onCaptchaSuccess() {
            super.onCaptchaSuccess()
            AppLog.errorTagged("DataDomeSDK", "DataDome captcha success", null)
        }
    }
}
