/*
 * Turns a click on a profile action into what that action opens. Each ActionPresenter.Action leads
 * to a navigation destination, the rental category found in the user's supported sections, or the
 * home activity's logout. A click on any item that is not an Action does nothing.
 */
package listeners

import actions.ActionPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.navigation.fragment.findNavController
import com.bratebex.android.R
import com.bratebex.android.features.home.HomeActivity
import com.bratebex.android.features.profiles.myprofile.ui.ActionsFragment
import com.bratebex.network.dto.VPSection
import com.bratebex.network.features.login.UserInfo

/**
 * What a "my profile" action opens: the add-profile, adult settings, account or favourites
 * screen, the rentals category, or signing out.
 */
class ActionClickListener(private val fragment: ActionsFragment) : OnItemViewClickedListener {
    override fun onItemClicked(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {
        val navController = fragment.findNavController()
        // A non-Action item returns here before anything is navigated or opened.
        when (item as? ActionPresenter.Action ?: return) {
            ActionPresenter.Action.AddProfile -> navController.navigate(R.id.addProfileFragment)
            ActionPresenter.Action.AdultSettings -> navController.navigate(R.id.adultSettingsFragment)
            ActionPresenter.Action.Account -> navController.navigate(R.id.accountFragment)
            ActionPresenter.Action.Favorites -> navController.navigate(R.id.favoritesFragment)
            // Opens nothing when the supported sections are unknown or include no RENTAL section.
            ActionPresenter.Action.Rentals -> UserInfo.supportedSections?.sections
                ?.firstOrNull { it.name == VPSection.SectionName.RENTAL }
                ?.let { fragment.openCategory(it.sectionHref) }
            // Signs out only when the hosting activity is a HomeActivity; otherwise the click does
            // nothing.
            ActionPresenter.Action.SignOut -> (fragment.activity as? HomeActivity)?.logout()
        }
    }
}
