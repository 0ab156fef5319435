/*
 * Navigation directions for the global add-profile action. Each read of arguments builds a new
 * Bundle holding the two constructor flags plus two flags that are always false. equals, hashCode
 * and toString cover the same four values.
 */
package app.resources

import android.os.Bundle
import androidx.navigation.NavDirections

class ActionGlobalAddProfileFragment(
    public val isMaxNumberOfAdultProfilesReached: Boolean,
    public val finishAfterAction: Boolean
) : NavDirections {
  public override val actionId: Int =
      ViewIds.action_global_add_profile_fragment

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putBoolean("isMaxNumberOfAdultProfilesReached", this.isMaxNumberOfAdultProfilesReached)
      // These two keys are always written as false, so the destination always finds them present.
      result.putBoolean("isAddProfileFromSelectProfile", false)
      result.putBoolean("isRememberChoiceSelected", false)
      result.putBoolean("finishAfterAction", this.finishAfterAction)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionGlobalAddProfileFragment) return false
    if (this.isMaxNumberOfAdultProfilesReached != other.isMaxNumberOfAdultProfilesReached) return false
    if (this.finishAfterAction != other.finishAfterAction) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = isMaxNumberOfAdultProfilesReached.hashCode()
    // The constant false values still go into the hash, in the same 31-multiplier order as the
    // Bundle keys.
    result = 31 * result + false.hashCode()
    result = 31 * result + false.hashCode()
    result = 31 * result + finishAfterAction.hashCode()
    return result
  }

  public override fun toString(): String =
      "ActionGlobalAddProfileFragment(isMaxNumberOfAdultProfilesReached=${this.isMaxNumberOfAdultProfilesReached}, isAddProfileFromSelectProfile=${false}, isRememberChoiceSelected=${false}, finishAfterAction=${this.finishAfterAction})"
}
