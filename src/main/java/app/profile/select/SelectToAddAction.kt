/*
 * Navigation action from profile selection to the add-profile screen. Its arguments bundle holds
 * two caller-supplied flags and two fixed ones. The fixed flags mark the add flow as started from
 * selection and tell it not to finish afterward.
 */
package app.profile.select

import android.os.Bundle
import androidx.navigation.NavDirections
import app.resources.ResourceIds.ViewIds

data class SelectToAddAction(
    val isMaxNumberOfAdultProfilesReached: Boolean,
    val isRememberChoiceSelected: Boolean
) : NavDirections {
    override val actionId: Int = ViewIds.select_to_add_action

    override val arguments: Bundle
        get() = Bundle().apply {
            putBoolean(
                "isMaxNumberOfAdultProfilesReached",
                this@SelectToAddAction.isMaxNumberOfAdultProfilesReached
            )
            // Hard-coded values that are not constructor properties, so the generated equals
            // ignores them.
            putBoolean("isAddProfileFromSelectProfile", true)
            putBoolean("isRememberChoiceSelected", this@SelectToAddAction.isRememberChoiceSelected)
            putBoolean("finishAfterAction", false)
        }

    // The fixed arguments take part in hashCode and toString
    override fun hashCode(): Int {
        var result = isMaxNumberOfAdultProfilesReached.hashCode()
        // Folds in the constants true and false in bundle order. Equal instances still hash alike
        // because every instance shares those constants.
        result = result * 31 + true.hashCode()
        result = result * 31 + isRememberChoiceSelected.hashCode()
        result = result * 31 + false.hashCode()
        return result
    }

    override fun toString(): String =
        "SelectToAddAction(isMaxNumberOfAdultProfilesReached=$isMaxNumberOfAdultProfilesReached" +
            ", isAddProfileFromSelectProfile=true, isRememberChoiceSelected=$isRememberChoiceSelected" +
            ", finishAfterAction=false)"
}
