/*
 * Navigation action from profile selection to the manage-profiles screen. It carries one boolean
 * argument, which defaults to false.
 */
package app.profile.select

import android.os.Bundle
import androidx.navigation.NavDirections
import app.resources.ResourceIds.ViewIds

data class SelectProfileToManageProfilesAction(
    val fromWhoIsWatching: Boolean = false
) : NavDirections {
    override val actionId: Int = ViewIds.action_select_profile_fragment_to_manage_profiles_fragment

    override val arguments: Bundle
        get() = Bundle().apply {
            // A new Bundle is built each time the arguments are read, so callers never share one
            // instance.
            putBoolean("fromWhoIsWatching", this@SelectProfileToManageProfilesAction.fromWhoIsWatching)
        }

    override fun toString(): String =
        "ActionSelectProfileFragmentToManageProfilesFragment(fromWhoIsWatching=$fromWhoIsWatching)"
}
