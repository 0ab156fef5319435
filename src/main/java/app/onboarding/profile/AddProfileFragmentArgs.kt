/*
 * Turns a navigation Bundle into the add-profile screen's arguments, checking the one required key
 * and filling the others with defaults. fromBundle is the only way in from a Bundle here; the
 * class can also be built directly, where isFirstProfile defaults to false.
 */
package app.onboarding.profile

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments for the add-profile screen. Equality, hashing and toString cover the four
 * flags before isFirstProfile.
 */
class AddProfileFragmentArgs(val isMaxNumberOfAdultProfilesReached: Boolean, val isAddProfileFromSelectProfile: Boolean, val isRememberChoiceSelected: Boolean, val isAdultProfile: Boolean, @JvmField val isFirstProfile: Boolean = false) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddProfileFragmentArgs {
            // Sets the bundle's class loader to the one that loaded this class before any value is
            // read from it.
            bundle.classLoader = AddProfileFragmentArgs::class.java.classLoader

            // Only isMaxNumberOfAdultProfilesReached is required. When the other keys are absent
            // they default to false, false, true and false, so an adult profile, not the first, is assumed.
            if (bundle.containsKey("isMaxNumberOfAdultProfilesReached")) {
                return AddProfileFragmentArgs(
                    isMaxNumberOfAdultProfilesReached = bundle.getBoolean("isMaxNumberOfAdultProfilesReached"),
                    isAddProfileFromSelectProfile = if (bundle.containsKey("isAddProfileFromSelectProfile")) bundle.getBoolean("isAddProfileFromSelectProfile") else false,
                    isRememberChoiceSelected = if (bundle.containsKey("isRememberChoiceSelected")) bundle.getBoolean("isRememberChoiceSelected") else false,
                    isAdultProfile = if (bundle.containsKey("isAdultProfile")) bundle.getBoolean("isAdultProfile") else true,
                    isFirstProfile = bundle.getBoolean("isFirstProfile")
                )
            } else {
                // Thrown whenever the required key is absent; none of the optional keys are looked
                // at in that case.
                throw IllegalArgumentException("Required argument \"isMaxNumberOfAdultProfilesReached\" is missing and does not have an android:defaultValue")
            }
        }
    }

    override fun equals(other: Any?): Boolean = this === other ||
            other is AddProfileFragmentArgs &&
            isMaxNumberOfAdultProfilesReached == other.isMaxNumberOfAdultProfilesReached &&
            isAddProfileFromSelectProfile == other.isAddProfileFromSelectProfile &&
            isRememberChoiceSelected == other.isRememberChoiceSelected &&
            isAdultProfile == other.isAdultProfile

    /**
     * Combines the flags' Boolean hashes (1231 for true, 1237 for false) with a factor of 31 in
     * declaration order; flags false, false, false, true give ((1237*31+1237)*31+1237)*31+1231 =
     * 38079802.
     */
    override fun hashCode(): Int =
        ((isMaxNumberOfAdultProfilesReached.hashCode() * 31 + isAddProfileFromSelectProfile.hashCode()) * 31 +
                isRememberChoiceSelected.hashCode()) * 31 + isAdultProfile.hashCode()

    override fun toString(): String =
        "AddProfileFragmentArgs(isMaxNumberOfAdultProfilesReached=" +
                "$isMaxNumberOfAdultProfilesReached, isAddProfileFromSelectProfile=$isAddProfileFromSelectProfile, " +
                "isRememberChoiceSelected=$isRememberChoiceSelected, isAdultProfile=$isAdultProfile)"
}
