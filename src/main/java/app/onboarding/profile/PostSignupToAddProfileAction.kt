/*
 * Navigation action from the post-signup profiles screen to add-profile, writing the Bundle keys
 * that AddProfileFragmentArgs.fromBundle reads, with the two select-profile flags fixed to false.
 */
package app.onboarding.profile

import android.os.Bundle
import androidx.navigation.NavDirections
import app.resources.ResourceIds

class PostSignupToAddProfileAction(
    val isMaxNumberOfAdultProfilesReached: Boolean,
    val isAdultProfile: Boolean
) : NavDirections {
    override val actionId: Int = ResourceIds.ViewIds.action_post_signup_profiles_fragment_to_add_profile_fragment

    /**
     * isFirstProfile is not written, so AddProfileFragmentArgs.fromBundle reads it as false.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putBoolean("isMaxNumberOfAdultProfilesReached", this.isMaxNumberOfAdultProfilesReached)
            result.putBoolean("isAddProfileFromSelectProfile", false)
            result.putBoolean("isRememberChoiceSelected", false)
            result.putBoolean("isAdultProfile", this.isAdultProfile)
            return result
        }

    override fun equals(other: Any?): Boolean = this === other ||
            other is PostSignupToAddProfileAction &&
            isMaxNumberOfAdultProfilesReached == other.isMaxNumberOfAdultProfilesReached &&
            isAdultProfile == other.isAdultProfile

    /**
     * Mixes in the two constant false flags at their positions, giving the same value as
     * AddProfileFragmentArgs.hashCode for the matching flags; for example false and true give
     * 38079802.
     */
    override fun hashCode(): Int =
        ((isMaxNumberOfAdultProfilesReached.hashCode() * 31 + false.hashCode()) * 31 + false.hashCode()) * 31 +
                isAdultProfile.hashCode()

    override fun toString(): String =
        "ActionPostSignupProfilesFragmentToAddProfileFragment(" +
                "isMaxNumberOfAdultProfilesReached=$isMaxNumberOfAdultProfilesReached, " +
                "isAddProfileFromSelectProfile=" +
                "false, isRememberChoiceSelected=false, " +
                "isAdultProfile=$isAdultProfile)"
}
