/*
 * On click, opens the package page for the current country code through an ACTION_VIEW intent,
 * started from the presenter's context. LocalizationCountryManager maps the country code to the
 * URL.
 */
package app.session

import android.content.Intent
import android.net.Uri
import android.view.View
import app.country.CountryProvider
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager

class LocalizationClickListener(private val presenter: PincodePromptPresenter) : View.OnClickListener {
    override fun onClick(v: View?) {
        val country: String = CountryProvider.instance.getCurrentCountryCode()
        val url: String = LocalizationCountryManager.getPackageUrl(country)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        presenter.context.startActivity(intent)
    }
}
