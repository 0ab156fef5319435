/*
 * Turns a portability API response into a country code and hands it to the listener's country code
 * callback. An API error, missing data, or geo data without a country code yields the NONE market
 * code. Otherwise the geo country code goes through the localization manager's mapping.
 */
package app.activity.base

import com.bratebex.android.vc2.activity.VPLoginActivity
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager
import com.bratebex.network.features.login.PortabilityResponse
import app.network.Market
import app.gson.ApiResponse

class PortabilityRunnable(
    private val listener: VPLoginActivity.PortabilityListener,
    private val result: ApiResponse<*, *>
) : Runnable {

    override fun run() {
        val countryCode: String = if (result.apiError == null && result.data != null) {
            val data = result.data as PortabilityResponse
            if (data.geoData?.hasCountryCode() == true) {
                LocalizationCountryManager.mapCountryCode(data.geoData?.countryCode)
            } else {
                Market.NONE.code
            }
        } else {
            Market.NONE.code
        }

        listener.countryCodeCallback.invoke(countryCode)
    }
}
