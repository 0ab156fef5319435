/*
 * Holds the four boolean navigation arguments for the add-profile screen and rebuilds them from a
 * Bundle. isMaxNumberOfAdultProfilesReached must be present in the bundle, and the other three
 * fall back to false when their keys are absent. As a data class it takes equality and copy from
 * the constructor properties, while toString is written out by hand.
 */
package app.profile.select

import android.os.Bundle
import androidx.navigation.NavArgs

data class AddProfileFragmentArgs(
    val isMaxNumberOfAdultProfilesReached: Boolean,
    val isAddProfileFromSelectProfile: Boolean,
    val isRememberChoiceSelected: Boolean,
    val finishAfterAction: Boolean,
) : NavArgs {

    override fun toString(): String {
        return "VPAddProfileFragmentArgs(isMaxNumberOfAdultProfilesReached=" + isMaxNumberOfAdultProfilesReached +
            ", isAddProfileFromSelectProfile=" + isAddProfileFromSelectProfile +
            ", isRememberChoiceSelected=" + isRememberChoiceSelected +
            ", finishAfterAction=" + finishAfterAction + ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddProfileFragmentArgs {
            // Points the bundle at this class's class loader before any key is read.
            bundle.classLoader = AddProfileFragmentArgs::class.java.classLoader

            // Only this key is required. A bundle without it throws IllegalArgumentException
            // rather than silently reading false, which is what getBoolean returns for a missing
            // key.
            if (!bundle.containsKey("isMaxNumberOfAdultProfilesReached")) {
                throw IllegalArgumentException("Required argument \"isMaxNumberOfAdultProfilesReached\" is missing and does not have an android:defaultValue")
            }
            val isMaxNumberOfAdultProfilesReached = bundle.getBoolean("isMaxNumberOfAdultProfilesReached")

            // For the optional keys, containsKey guards each read. A bundle holding only
            // {isMaxNumberOfAdultProfilesReached=true} therefore yields (true, false, false,
            // false).
            val isAddProfileFromSelectProfile = if (bundle.containsKey("isAddProfileFromSelectProfile")) {
                bundle.getBoolean("isAddProfileFromSelectProfile")
            } else {
                false
            }

            val isRememberChoiceSelected = if (bundle.containsKey("isRememberChoiceSelected")) {
                bundle.getBoolean("isRememberChoiceSelected")
            } else {
                false
            }

            val finishAfterAction = if (bundle.containsKey("finishAfterAction")) {
                bundle.getBoolean("finishAfterAction")
            } else {
                false
            }

            return AddProfileFragmentArgs(
                isMaxNumberOfAdultProfilesReached,
                isAddProfileFromSelectProfile,
                isRememberChoiceSelected,
                finishAfterAction
            )
        }
    }
}
