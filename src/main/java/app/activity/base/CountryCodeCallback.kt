/*
 * Forwards a resolved country code to the login activity's onCountryCodeResolved.
 */
package app.activity.base

import com.bratebex.android.vc2.activity.VPLoginActivity

class CountryCodeCallback(private val activity: VPLoginActivity) : (String) -> Unit {

    override fun invoke(countryCode: String) {
        activity.onCountryCodeResolved(countryCode)
    }
}
