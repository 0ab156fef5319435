/*
 * Completes a profile switch: it picks a language from the current country code and the profile's
 * language, applies it only when one is returned, empties the page cache and sections, and only
 * then starts the start activity from the fragment.
 */
package app.compose.sections

import com.bratebex.android.vc2.activity.VPStartActivity
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfileData
import app.country.CountryProvider
import app.constants2.LocaleManager
import app.pagecache.PageCache
import app.pagecache.SectionManager

class ProfileSwitchRunnable(
    private val profileData: VPProfileData,
    private val fragment: ProfilesFragment,
) : Runnable {

    override fun run() {
        val country = CountryProvider.instance.getCurrentCountryCode()
        LocalizationCountryManager.getLanguageToUse(country, profileData.language)
            ?.let { LocaleManager.setAppLanguage(it) }
        PageCache.clearCache()
        SectionManager.clearSections()
        val profileFragment = fragment
        val activity = VPStartActivity.newIntent(profileFragment.requireContext(), true)
        profileFragment.startActivity(activity)
    }
}
