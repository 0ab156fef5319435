/*
 * Navigation directions for the global edit-profile action, carrying a profile's id, name,
 * optional language, type, avatar and three flags. Each read of arguments builds a new Bundle
 * under fixed string keys that the destination reads back by name. equals, hashCode and toString
 * all cover the same nine values in the same order.
 */
package app.resources

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.bratebex.network.features.profile.VPProfileType
import java.io.Serializable

class ActionGlobalEditProfileFragment(
    public val profileId: String,
    public val profileName: String,
    public val language: String?,
    public val profileType: VPProfileType,
    public val avatarId: Int,
    public val avatarUrl: String,
    public val isAgeRestricted: Boolean,
    public val isMaxNumberOfAdultProfilesReached: Boolean,
    public val finishAfterAction: Boolean
) : NavDirections {
  /**
   * Fixed action id taken from ViewIds; it is left out of equals and hashCode because every
   * instance of this class has the same id.
   */
  public override val actionId: Int =
      ViewIds.action_global_edit_profile_fragment

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("profileId", this.profileId)
      result.putString("profileName", this.profileName)
      // language may be null, and putString then stores the key with a null value rather than
      // skipping it.
      result.putString("language", this.language)
      // The profile type is stored through whichever interface VPProfileType implements.
      // Parcelable is checked first, so a type implementing both is stored as a Parcelable. Java
      // enums implement Serializable, so an enum would take the second branch.
      if (Parcelable::class.java.isAssignableFrom(VPProfileType::class.java)) {
        @Suppress("CAST_NEVER_SUCCEEDS")
        result.putParcelable("profileType", this.profileType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(VPProfileType::class.java)) {
        result.putSerializable("profileType", this.profileType as Serializable)
      } else {
        // If VPProfileType implements neither interface, the failure only shows when arguments is
        // read, not when the directions object is built.
        throw UnsupportedOperationException(VPProfileType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putInt("avatarId", this.avatarId)
      result.putString("avatarUrl", this.avatarUrl)
      result.putBoolean("isAgeRestricted", this.isAgeRestricted)
      result.putBoolean("isMaxNumberOfAdultProfilesReached", this.isMaxNumberOfAdultProfilesReached)
      result.putBoolean("finishAfterAction", this.finishAfterAction)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionGlobalEditProfileFragment) return false
    if (this.profileId != other.profileId) return false
    if (this.profileName != other.profileName) return false
    if (this.language != other.language) return false
    if (this.profileType != other.profileType) return false
    if (this.avatarId != other.avatarId) return false
    if (this.avatarUrl != other.avatarUrl) return false
    if (this.isAgeRestricted != other.isAgeRestricted) return false
    if (this.isMaxNumberOfAdultProfilesReached != other.isMaxNumberOfAdultProfilesReached) return false
    if (this.finishAfterAction != other.finishAfterAction) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = profileId.hashCode()
    result = 31 * result + profileName.hashCode()
    // A null language adds 0 to the hash, which fits equals treating two null languages as equal.
    result = 31 * result + (language?.hashCode() ?: 0)
    result = 31 * result + profileType.hashCode()
    result = 31 * result + avatarId.hashCode()
    result = 31 * result + avatarUrl.hashCode()
    result = 31 * result + isAgeRestricted.hashCode()
    result = 31 * result + isMaxNumberOfAdultProfilesReached.hashCode()
    result = 31 * result + finishAfterAction.hashCode()
    return result
  }

  public override fun toString(): String =
      "ActionGlobalEditProfileFragment(profileId=${this.profileId}, profileName=${this.profileName}, language=${this.language}, profileType=${this.profileType}, avatarId=${this.avatarId}, avatarUrl=${this.avatarUrl}, isAgeRestricted=${this.isAgeRestricted}, isMaxNumberOfAdultProfilesReached=${this.isMaxNumberOfAdultProfilesReached}, finishAfterAction=${this.finishAfterAction})"
}
