/*
 * Handles a click for one of two screens, chosen by kind: on the categories screen it opens a
 * genre page with tracking data, and on the profiles screen it starts profile creation.
 */
package app.categories

import android.content.Intent
import app.compose.sections.ProfilesFragment
import app.genre.SingleGenreFragment
import app.resources.ViewIds
import androidx.core.os.bundleOf
import com.bratebex.android.tracking.mappers.TrackingPage
import com.bratebex.android.userprofile.view.VPUserProfileActivity
import com.bratebex.android.vc2.activity.BaseNavigationActivity

// kind 0: a genre url from the categories screen, else: add a profile from the profiles screen
internal class CategoryClickHandler(private val kind: Int, val self: Any) {
    fun invoke(value: Any?) { if (kind != 0) {
            // The value must be a Boolean here; it is passed on as the
            // extra_max_adult_limit_reached flag.
            value as Boolean
            val fragment = self as ProfilesFragment
            val intent = Intent(fragment.requireContext(), VPUserProfileActivity::class.java).apply {
                action = "action_add_profile"
                putExtra("extra_max_adult_limit_reached", value)
                putExtra("extra_finish_after_action", true)
            }
            fragment.startActivity(intent)
            return
        } else { val url = value as String
            val fragment = self as CategoriesFragment
            // The title comes from the genre whose first action's pageUrl equals the clicked url,
            // and stays null when none matches; the section fields are null when there is no
            // section argument.
            val page = TrackingPage(
                section = fragment.section?.name,
                subSection = fragment.section?.id,
                title = fragment.viewModel.uiState.value.genres?.find { url == it.actions[0].pageUrl }
                    ?.trackingInfo?.get(0)?.title,
                pageType = "CATEGORY".lowercase()
            )
            val singleGenreFragment = SingleGenreFragment()
            singleGenreFragment.arguments = bundleOf("url" to url, "tracking-page" to page)
            val ctx = fragment.activity
            // The genre page is pushed only when the host is a BaseNavigationActivity; otherwise,
            // or when the fragment is detached, the click does nothing.
            if (ctx is BaseNavigationActivity) {
                ctx.pushFragment(ViewIds.content_frame, singleGenreFragment, null)
            }
        }
    }
}
