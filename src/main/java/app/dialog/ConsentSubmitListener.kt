/*
 * Submits consent by expanding the regulation URI template with the prefixed country code as
 * deviceKey and fetching it asynchronously. The callback receives whether to subscribe to
 * newsletters. The fragment is dismissed in every case, even when there is no session and nothing
 * is sent.
 */
package app.dialog

import android.view.View
import com.damnhandy.uri.template.UriTemplate
import api.VPApi
import app.auth.AuthRegulationHandler
import app.country.CountryProvider
import app.profile5.UserSession
import app.url.ExoIdFormatter

class ConsentSubmitListener(private val fragment: ConsentDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val userSession = UserSession.instance

        if (userSession != null) {
            val userData = if (userSession.isLoggedIn()) userSession.copyUserData() else null
            val receiveNewsLetters: Boolean

            if (userData != null) {
                // The newsletter choice is true only for a logged-in user who has not yet accepted
                // newsletters and has ticked the option.
                receiveNewsLetters = !userData.hasAcceptedNewsletters() && fragment.binding.consentOptionNewsletter.isChecked
            } else {
                receiveNewsLetters = false
            }

            val cp = CountryProvider.instance.getCurrentCountryCode()
            val formattedCountry = ExoIdFormatter.sInstance.prefixExoId(cp)

            val templ = UriTemplate.fromTemplate(AuthRegulationHandler.regulationLink)
            // The template's deviceKey variable is filled with the country code after
            // ExoIdFormatter prefixes it.
            val url = templ.set("deviceKey", formattedCountry).expand()

            VPApi.fetchUrlAsync(url, AuthRegulationHandler.RegulationRequestCallback(receiveNewsLetters))
        }

        // This runs after the request is only queued, so the dialog closes without waiting for a
        // response.
        fragment.dismiss()
    }
}
