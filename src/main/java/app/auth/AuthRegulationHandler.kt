package app.auth

import android.text.TextUtils
import api.VPApi
import app.logging2.AppLog
import app.network2.RequestFailureLogger
import app.network2.ResponseCallback
import app.url.ExoIdFormatter
import com.damnhandy.uri.template.UriTemplate
import com.bratebex.network.features.login.AuthenticationResult
import okhttp3.Response
import app.country.CountryProvider
import java.io.IOException

object AuthRegulationHandler {

    @JvmStatic
    var regulationLink: String? = null
        private set

    @JvmStatic
    var newsletterLink: String? = null
        private set

    /**
     * True when the user's account country matches the regulation country and
     * not every policy has been accepted yet.
     */
    @JvmStatic
    var requiresRegulationCheck = false

    /**
     * Updates requiresRegulationCheck when the result has user data belonging to
     * the given country code, and stores the regulation and newsletter links of the result.
     * @param result An authentication result
     * @param regulationCountry country code
     */
    @JvmStatic
    fun handleAuthResult(result: AuthenticationResult, regulationCountry: String?) {
        val userData = result.userData
        userData?.let {
            // The match ignores case. With null userData or another country, the flag keeps its
            // previous value rather than being reset.
            if (it.accountCountry.equals(regulationCountry, true)) {
                requiresRegulationCheck = !(it.hasAcceptedTermsAndConditions() &&
                        it.hasAcceptedPrivacyPolicies() && it.hasAcceptedCookiePolicies())
            }
        }
        result.takeIf { it.hasAuthenticationLinks() }?.let {
            val links = it.authenticationLinks
            // Each link is overwritten only when present, so a result without links keeps the
            // earlier values.
            links?.takeIf { it.hasRegulationLink() }?.let { regulationLink = it.regulationLink }
            links?.takeIf { it.hasNewsletterLink() }?.let { newsletterLink = it.newletterLink }
        }
    }

    class RegulationRequestCallback(private val includeDeviceKey: Boolean) : ResponseCallback {
        /**
         * The newsletter request goes out after a failure and after any response; only non-success
         * codes are recorded.
         */
        override fun onFailure(e: IOException) { sendRegulationRequest() }

        @Throws(IOException::class)
        override fun onResponse(response: Response) {
            if (!response.isSuccessful) AppLog.logThrowable(Throwable("Regulation request failed with code ${response.code}"))
            sendRegulationRequest()
        }

        fun sendRegulationRequest() {
            // Nothing is sent unless a device key was requested and a newsletter link is known.
            if (includeDeviceKey && !TextUtils.isEmpty(newsletterLink)) {
                val country = CountryProvider.instance.currentCountryCode
                val exoId = ExoIdFormatter.sInstance.prefixExoId(country)
                // newsletterLink is a URI template; its deviceKey variable gets the prefixExoId
                // result for the current country.
                val link = UriTemplate.fromTemplate(newsletterLink)
                    .set("deviceKey", exoId).expand()
                VPApi.fetchUrlAsync(link, RequestFailureLogger(link))
            }
        }
    }
}
