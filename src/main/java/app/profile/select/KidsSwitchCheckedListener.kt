/*
 * Switches the avatar set between child and adult when the kids switch flips. It also updates the
 * switch caption and sets the fragment's age rating to 7+ or 15+.
 */
package app.profile.select

import android.widget.CompoundButton
import app.resources2.StringResources
import com.bratebex.android.userprofile.view.VPEditProfileFragment
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfileAvatarData

class KidsSwitchCheckedListener(
  private val fragment: VPEditProfileFragment,
  private val profiles: java.util.ArrayList<VPProfileAvatarData>
) : CompoundButton.OnCheckedChangeListener {

  override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
    // Turning the age-restrict switch off fires that switch's own listener, but only if it was on.
    // That listener then rebuilds its text from the kids switch's new state.
    fragment.binding.loadAvatarBinding.isAgeRestrictSwitchView.isChecked = false
    if (isChecked) {
      fragment.avatarPickerAdapter.updateAvatars("child", profiles)
      fragment.binding.loadAvatarBinding.isChildTextView.text = fragment.getString(StringResources.profiles_kids_switch_on)
      fragment.setAgeRating("7+")
    } else {
      fragment.avatarPickerAdapter.updateAvatars("adult", profiles)
      fragment.binding.loadAvatarBinding.isChildTextView.text = fragment.getString(StringResources.profiles_kids_only_info)
      fragment.setAgeRating("15+")
    }
  }
}
