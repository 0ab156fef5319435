/*
 * Opens the reset password page for a country in a custom tab. When the code equals the NONE
 * market code, which PortabilityRunnable produces on failure, the DEFAULT market code is used
 * instead.
 */
package app.activity.base

import app.injection.CustomTabsHandler
import app.network.Market
import com.bratebex.android.vc2.activity.VPLoginActivity
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager

class ResetPasswordCallback(
    private val activity: VPLoginActivity
) : (String) -> Unit {

    override fun invoke(countryCode: String) {
        val code = if (countryCode == Market.NONE.code) Market.DEFAULT.code else countryCode
        val url = LocalizationCountryManager.getResetPasswordUrl(code)
        CustomTabsHandler.openCustomTab(activity, url)
    }
}
