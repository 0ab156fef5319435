/*
 * Handles one LiveData value in one of two ways chosen by mode, and first and second mean
 * different objects in each. Mode 0 takes an Event of favorites, hands its content to a
 * FavoritesAdapter and hides the choose-titles progress view. Any other mode takes a URL string,
 * reports a rewards menu-item click to tracking, and opens the URL with a VIEW intent from a
 * profiles fragment.
 */
package app.onboarding

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import app.compose.sections.ProfilesFragment as ProfilesFragment2
import app.compose.sections.ProfilesViewModel
import app.databinding2.ChooseTitlesBinding
import app.executor.TrackingFacade
import app.favorites.FavoritesAdapter
import app.resources2.StringResources
import app.ui2.setInvisible
import app.util2.Event
import com.bratebex.network.features.onboarding.model.Favorite
import com.bratebex.tracking.dto.VPTrackingUiDto

/**
 * Dispatches live-data updates to either the favorites list or the rewards link.
 */
class TitlesOrRewardsHandler(
    private val mode: Int,
    private val first: Any?,
    private val second: Any?
) : Function1<Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(event: Any?) {
        // Arguments must match the mode: mode 0 expects a FavoritesAdapter and a
        // ChooseTitlesBinding, and other modes expect a ProfilesViewModel and a ProfilesFragment.
        // A mismatch throws ClassCastException.
        when (mode) {
            0 -> {
                val favorites = (event as Event<List<Favorite>>).content
                val adapter = first as FavoritesAdapter
                adapter.setFavorites(favorites)
                (second as ChooseTitlesBinding).chooseTitlesProgress.setInvisible()
            }
            else -> {
                val url = event as String
                val fragment: Fragment = second as ProfilesFragment2
                val title = fragment.getString(StringResources.rewards_menu_title)
                first as ProfilesViewModel
                TrackingFacade.trackUiInteraction(
                    VPTrackingUiDto(
                        title,
                        VPTrackingUiDto.Location.PROFILES_MENU,
                        VPTrackingUiDto.Type.BUTTON,
                        VPTrackingUiDto.Action.OPEN,
                        VPTrackingUiDto.Asset.REWARDS,
                        VPTrackingUiDto.Interaction.CLICK,
                        VPTrackingUiDto.Element.MENU_ITEM
                    )
                )
                fragment.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
            }
        }
    }
}
