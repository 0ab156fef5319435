/*
 * Carries the eight values needed to open the profile editor from the post-signup profile list,
 * and hands them to Navigation as an action id plus a Bundle. A caller fills it with the chosen
 * profile's data and passes it to navigate, and the destination reads each value back under the
 * same key.
 */
package app.onboarding.profile

import android.os.Bundle
import androidx.navigation.NavDirections
import app.resources.ViewIds

data class ActionPostSignupProfilesFragmentToEditProfileFragment(
    val profileId: String,
    val profileName: String,
    val profileType: String,
    val avatarId: Int,
    val avatarUrl: String,
    val isAgeRestricted: Boolean,
    val isMaxNumberOfAdultProfilesReached: Boolean,
    val isAdultProfile: Boolean,
) : NavDirections {
    override val actionId: Int = ViewIds.action_post_signup_profiles_fragment_to_edit_profile_fragment

    /**
     * Each read builds a fresh Bundle. The keys are the property names spelled exactly, so
     * renaming one here but not where it is read leaves that argument missing.
     */
    override val arguments: Bundle
        get() {
            return Bundle().apply {
                putString("profileId", this@ActionPostSignupProfilesFragmentToEditProfileFragment.profileId)
                putString("profileName", this@ActionPostSignupProfilesFragmentToEditProfileFragment.profileName)
                putString("profileType", this@ActionPostSignupProfilesFragmentToEditProfileFragment.profileType)
                putInt("avatarId", this@ActionPostSignupProfilesFragmentToEditProfileFragment.avatarId)
                putString("avatarUrl", this@ActionPostSignupProfilesFragmentToEditProfileFragment.avatarUrl)
                putBoolean("isAgeRestricted", this@ActionPostSignupProfilesFragmentToEditProfileFragment.isAgeRestricted)
                putBoolean("isMaxNumberOfAdultProfilesReached", this@ActionPostSignupProfilesFragmentToEditProfileFragment.isMaxNumberOfAdultProfilesReached)
                putBoolean("isAdultProfile", this@ActionPostSignupProfilesFragmentToEditProfileFragment.isAdultProfile)
            }
        }
}
