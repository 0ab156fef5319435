/*
 * Rebuilds the edit profile screen's arguments from a navigation Bundle: fromBundle reads every
 * key once and either returns a complete instance or throws IllegalArgumentException naming the
 * first required key it finds missing.
 */
package app.profile.select

import android.os.Bundle
import androidx.navigation.NavArgs
import com.bratebex.network.features.profile.VPProfileType

/**
 * Navigation arguments of the settings' edit profile screen, under the keys ManageToEditAction
 * writes. The profile's id, name, type and avatar are required; the flags default to false.
 */
data class EditProfileFragmentArgs(
    val profileId: String,
    val profileName: String,
    val language: String?,
    val profileType: VPProfileType,
    val avatarId: Int,
    val avatarUrl: String,
    val isAgeRestricted: Boolean,
    val isMaxNumberOfAdultProfilesReached: Boolean,
    val finishAfterAction: Boolean,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditProfileFragmentArgs {
            // The class loader is set before profileType is read, so the Bundle can rebuild that
            // serialized object with this app's classes.
            bundle.classLoader = EditProfileFragmentArgs::class.java.classLoader
            // Absent optional keys fall back to Bundle defaults: language to null, avatarId to 0
            // and each flag to false.
            return EditProfileFragmentArgs(
                profileId = requireString(bundle, "profileId"),
                profileName = requireString(bundle, "profileName"),
                language = bundle.getString("language"),
                profileType = requireNotNull(bundle.getSerializable("profileType") as VPProfileType?) {
                    "Required argument \"profileType\" is missing and does not have an android:defaultValue"
                },
                avatarId = bundle.getInt("avatarId"),
                avatarUrl = requireString(bundle, "avatarUrl"),
                isAgeRestricted = bundle.getBoolean("isAgeRestricted"),
                isMaxNumberOfAdultProfilesReached = bundle.getBoolean("isMaxNumberOfAdultProfilesReached"),
                finishAfterAction = bundle.getBoolean("finishAfterAction"),
            )
        }

        /**
         * getString gives null both for an absent key and for a stored null, so either case fails
         * here, while an empty string passes.
         */
        private fun requireString(bundle: Bundle, key: String): String = requireNotNull(bundle.getString(key)) {
            "Required argument \"$key\" is missing and does not have an android:defaultValue"
        }
    }
}
