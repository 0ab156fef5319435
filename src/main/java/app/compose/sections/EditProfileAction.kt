/*
 * Opens the user profile activity in edit mode for one profile by building an explicit intent that
 * carries the profile, the adult-limit flag and a finish-after-action flag, then starting it from
 * the fragment.
 */
package app.compose.sections

import android.content.Intent
import com.bratebex.android.userprofile.view.VPUserProfileActivity
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfile

class EditProfileAction(
    private val fragment: ProfilesFragment,
) : Function2<VPProfile, Boolean, Unit> {

    override fun invoke(profile: VPProfile, maxAdultLimitReached: Boolean) {
        val profileFragment = fragment
        // requireContext throws if the fragment is not attached at the time the action runs.
        val intent = Intent(profileFragment.requireContext(), VPUserProfileActivity::class.java)
        intent.action = "action_edit_profile"
        intent.putExtra("extra_profile", profile)
        intent.putExtra("extra_max_adult_limit_reached", maxAdultLimitReached)
        intent.putExtra("extra_finish_after_action", true)
        profileFragment.startActivity(intent)
    }
}
