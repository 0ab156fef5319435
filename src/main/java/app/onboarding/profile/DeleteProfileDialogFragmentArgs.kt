/*
 * Rebuilds the delete-profile dialog's arguments from a navigation Bundle, requiring a non-null
 * profile name and treating a missing onboarding flag as false.
 */
package app.onboarding.profile

import android.os.Bundle
import androidx.navigation.NavArgs

class DeleteProfileDialogFragmentArgs(val profileName: String, val isOnboarding: Boolean) :
    NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DeleteProfileDialogFragmentArgs {
            bundle.classLoader = DeleteProfileDialogFragmentArgs::class.java.classLoader

            if (bundle.containsKey("profileName")) {
                // profileName must be both present and non-null: a key stored with a null value
                // passes containsKey and then throws below.
                return DeleteProfileDialogFragmentArgs(
                    profileName = bundle.getString("profileName") ?: throw IllegalArgumentException("Argument \"profileName\" is marked as non-null but was passed a null value."),
                    isOnboarding = if (bundle.containsKey("isOnboarding")) bundle.getBoolean("isOnboarding") else false
                )
            } else {
                throw IllegalArgumentException("Required argument \"profileName\" is missing and does not have an android:defaultValue")
            }
        }
    }

    override fun equals(other: Any?): Boolean = this === other ||
            other is DeleteProfileDialogFragmentArgs && profileName == other.profileName &&
            isOnboarding == other.isOnboarding

    /**
     * Same 31-based scheme as the other argument classes: the name's hash times 31 plus 1231 or
     * 1237 for the flag.
     */
    override fun hashCode(): Int = profileName.hashCode() * 31 + isOnboarding.hashCode()

    override fun toString(): String =
        "DeleteProfileDialogFragmentArgs(profileName=$profileName, isOnboarding=$isOnboarding)"
}
