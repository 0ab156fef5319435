/*
 * Carries the required profileName navigation argument. fromBundle rebuilds it from a Bundle and
 * throws when the value is unusable.
 */
package app.profile.select

import android.os.Bundle
import androidx.navigation.NavArgs

data class DeleteProfileDialogArgs(val profileName: String) : NavArgs {

    @Suppress("Unchecked_Cast", "Deprecation")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DeleteProfileDialogArgs {
            bundle.classLoader = DeleteProfileDialogArgs::class.java.classLoader

            // A missing key and a key holding null fail with different IllegalArgumentException
            // messages.
            if (bundle.containsKey("profileName")) {
                val profileName = bundle.getString("profileName")
                if (profileName == null) {
                    throw IllegalArgumentException("Argument \"profileName\" is marked as non-null but was passed a null value.")
                }
                return DeleteProfileDialogArgs(profileName)
            } else {
                throw IllegalArgumentException("Required argument \"profileName\" is missing and does not have an android:defaultValue")
            }
        }
    }

    /**
     * Wraps profileName in the fixed prefix below; for the name Guest, the result ends in
     * (profileName=Guest).
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("VPDeleteProfileAlertDialogFragmentArgs(")
        sb.append("profileName=").append(profileName)
        sb.append(")")
        return sb.toString()
    }
}
