/*
 * Turns a failed login response into a VPAuthenticationError with a localized title and message,
 * plus the response code. createLoginError picks texts by the code. For the unreleased-market
 * code, an optional launch date is parsed as UTC and put into the title. Codes it does not list
 * get the same generic texts that createGenericError uses. All strings are read through the given
 * activity.
 */
package app.authentication.error

import androidx.fragment.app.FragmentActivity
import app.logging2.AppLog
import app.network.Market
import app.resources2.StringResources
import app.util2.formatDate
import com.bratebex.android.vc2.fragment.authentication.util.VPAuthenticationError
import com.bratebex.network.features.login.AuthenticationResponseError
import org.joda.time.DateTimeZone
import java.text.SimpleDateFormat
import java.util.Locale

object AuthenticationErrorMapper {

    @JvmStatic
    fun createLoginError(context: FragmentActivity, errorBody: AuthenticationResponseError): VPAuthenticationError {
        // A var because the unreleased-market branch may later replace the generic title with one
        // that contains the launch date.
        var title: String
        val message: String
        val code: Int = errorBody.code

        when (code) {
            app.authentication.error.AuthenticationErrorMapper.FIELD_ERROR_LOGIN_FAILED_UNRELEASED_MARKET -> {
                title = context.getString(StringResources.login_failed_unreleased_market_generic_title)
                message = context.getString(StringResources.login_failed_unreleased_market_message)

                var formattedLanuchDate: String? = null
                val launchDate = errorBody.launchDate
                if (launchDate != null) {
                    try {
                        // If the default locale's language equals the Lithuania market code, the
                        // month comes first ("MMMM d"); for every other language the day comes
                        // first ("d MMMM").
                        val dateFormatString = if (Locale.getDefault().language == Market.LITHUANIA.code)
                            "MMMM d" else "d MMMM"
                        // The pattern has no zone or fractional seconds. Setting UTC makes the
                        // parsed instant independent of the device's time zone.
                        val iso8601Format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                        iso8601Format.timeZone = DateTimeZone.UTC.toTimeZone()
                        val date = iso8601Format.parse(launchDate)
                        formattedLanuchDate = formatDate(dateFormatString, date)
                    } catch (ex: Exception) {
                        AppLog.warn("while parsing launchDate", ex)
                    }
                }
                if (formattedLanuchDate != null) {
                    title = context.getString(StringResources.login_failed_unreleased_market_launch_date_title, formattedLanuchDate)
                }
            }
            app.authentication.error.AuthenticationErrorMapper.FIELD_ERROR_LOGIN_FAILED_TOO_MANY_ATTEMPTS -> {
                title = context.getString(StringResources.login_failed_too_many_login_attempts_title)
                message = context.getString(StringResources.login_failed_too_many_login_attempts_message)
            }
            // Codes 4000 and 4001 give an empty title, so only the failed-login message carries
            // text.
            app.authentication.error.AuthenticationErrorMapper.FIELD_ERROR_LOGIN_FAILED,
            app.authentication.error.AuthenticationErrorMapper.FIELD_ERROR_LOGIN_FAILED_2 -> {
                title = ""
                message = context.getString(StringResources.login_response_failed_message)
            }
            else -> {
                title = context.getString(StringResources.general_error_message_title)
                message = context.getString(StringResources.general_tryagain_message)
            }
        }

        return VPAuthenticationError(title, message, code)
    }

    fun createGenericError(context: FragmentActivity): VPAuthenticationError {
        val title = context.getString(StringResources.general_error_message_title)
        val message = context.getString(StringResources.general_tryagain_message)
        // -1 is the code here because there is no server response to take one from.
        return VPAuthenticationError(title, message, -1)
    }

    /**
     * Server error codes matched in createLoginError. They are private, so other code sees only
     * the raw int in the result.
     */
    private const val FIELD_ERROR_LOGIN_FAILED = 4000
    private const val FIELD_ERROR_LOGIN_FAILED_2 = 4001 // handled the same way as FIELD_ERROR_LOGIN_FAILED
    private const val FIELD_ERROR_LOGIN_FAILED_UNRELEASED_MARKET = 1015
    private const val FIELD_ERROR_LOGIN_FAILED_TOO_MANY_ATTEMPTS = 1012
}
