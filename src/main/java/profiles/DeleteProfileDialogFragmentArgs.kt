package profiles

import android.os.Bundle
import androidx.navigation.NavArgs

/** Navigation arguments of the TV delete-profile dialog: the profile's id and name. */
data class DeleteProfileDialogFragmentArgs(val profileId: String, val profileName: String?) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("profileId", profileId)
        putString("profileName", profileName)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DeleteProfileDialogFragmentArgs {
            val id = bundle.getString("profileId")
                ?: throw IllegalArgumentException("Required argument \"profileId\" is missing")
            return DeleteProfileDialogFragmentArgs(id, bundle.getString("profileName"))
        }
    }
}
