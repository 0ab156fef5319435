/*
 * Reads a fragment value chosen by kind. Kind 0 finds the ad-break countdown ComposeView in the
 * player binding's root, and this can be null. Any other kind returns the add-profile arguments'
 * flag for reaching the maximum number of adult profiles.
 */
package app.player3

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.resources.ViewIds
import com.bratebex.android.onboarding.view.profile.AddProfileFragment
import com.bratebex.android.vc2.player.PlayerFragment

class FragmentViewInvoker(val kind: Int, val fragment: Fragment) : () -> Any? {

    override fun invoke() = when(kind) {
        0 -> (fragment as PlayerFragment).binding.root.findViewById<ComposeView>(ViewIds.ad_break_countdown)
        else -> (fragment as AddProfileFragment).args.value.isMaxNumberOfAdultProfilesReached
    }
}
