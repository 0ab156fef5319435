/*
 * Describes navigation to the edit-profile destination. actionId names the navigation action, and
 * the arguments getter builds a new Bundle from the profile fields on every access.
 * finishAfterAction defaults to false when the caller omits it.
 */
package app.profile.select

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.resources.ViewIds
import com.bratebex.network.features.profile.VPProfileType
import java.io.Serializable

data class ManageToEditAction(
    val profileId: String,
    val profileName: String,
    val language: String?,
    val profileType: VPProfileType,
    val avatarId: Int,
    val avatarUrl: String,
    val isAgeRestricted: Boolean,
    val isMaxNumberOfAdultProfilesReached: Boolean,
    val finishAfterAction: Boolean = false
) : NavDirections {
    override val actionId: Int = ViewIds.manage_to_edit_action

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("profileId", this.profileId)
            result.putString("profileName", this.profileName)
            // language may be null, and the null is stored under its key as is.
            result.putString("language", this.language)
            // The profile type is stored as a Parcelable when its class implements Parcelable, and
            // otherwise as a Serializable. An enum type implements Serializable, so it takes the
            // second branch. If neither applies, reading arguments throws
            // UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(VPProfileType::class.java)) {
                result.putParcelable("profileType", this.profileType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(VPProfileType::class.java)) {
                result.putSerializable("profileType", this.profileType as Serializable)
            } else {
                throw UnsupportedOperationException(
                    VPProfileType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            result.putInt("avatarId", this.avatarId)
            result.putString("avatarUrl", this.avatarUrl)
            result.putBoolean("isAgeRestricted", this.isAgeRestricted)
            result.putBoolean("isMaxNumberOfAdultProfilesReached", this.isMaxNumberOfAdultProfilesReached)
            result.putBoolean("finishAfterAction", this.finishAfterAction)
            return result
        }
}
