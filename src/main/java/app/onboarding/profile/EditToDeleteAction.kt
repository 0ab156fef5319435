/*
 * Navigation action from edit-profile to delete-profile, carrying the name and onboarding flag
 * under the keys DeleteProfileDialogFragmentArgs.fromBundle reads.
 */
package app.onboarding.profile

import android.os.Bundle
import androidx.navigation.NavDirections
import app.resources.ResourceIds

class EditToDeleteAction(
    val profileName: String,
    val isOnboarding: Boolean
) : NavDirections {
    override val actionId: Int = ResourceIds.ViewIds.edit_to_delete_action

    /**
     * Builds a new Bundle on every access; both keys are always written, so the receiving side
     * never falls back to its isOnboarding default.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("profileName", this.profileName)
            result.putBoolean("isOnboarding", this.isOnboarding)
            return result
        }

    override fun equals(other: Any?): Boolean = this === other ||
            other is EditToDeleteAction &&
            profileName == other.profileName &&
            isOnboarding == other.isOnboarding

    override fun hashCode(): Int = profileName.hashCode() * 31 + isOnboarding.hashCode()

    override fun toString(): String =
        "EditToDeleteAction(profileName=$profileName, isOnboarding=$isOnboarding)"
}
