package app.profile.select

import android.os.Bundle
import androidx.navigation.NavDirections
import app.resources.ViewIds

/**
 * Navigation action from manage profiles to add profile. Not from the select-profile screen, and
 * the screen goes back when done.
 */
data class ManageToAddAction(
    val isMaxNumberOfAdultProfilesReached: Boolean
) : NavDirections {
    override val actionId: Int = ViewIds.manage_to_add_action

    override val arguments: Bundle
        get() = Bundle().apply {
            putBoolean("isMaxNumberOfAdultProfilesReached", this@ManageToAddAction.isMaxNumberOfAdultProfilesReached)
            putBoolean("isAddProfileFromSelectProfile", false)
            putBoolean("isRememberChoiceSelected", false)
            putBoolean("finishAfterAction", false)
        }
}
