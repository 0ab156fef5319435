/*
 * Rewrites the age-restriction info text whenever the age-restrict switch flips. It picks the hide
 * string when the switch is checked and the info string when it is not, then fills the string's
 * placeholder with an age label.
 */
package app.profile.select

import android.widget.CompoundButton
import app.resources2.StringResources
import com.bratebex.android.userprofile.view.VPEditProfileFragment

class AgeRestrictSwitchCheckedListener(
  private val fragment: VPEditProfileFragment
) : CompoundButton.OnCheckedChangeListener {

  override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
    // The label comes from the kids switch, not from buttonView: a checked kids switch gives 7+
    // and an unchecked one gives 15+.
    val ageRestrict = if (fragment.binding.loadAvatarBinding.isChildSwitchView.isChecked) "7+" else "15+"
    if (isChecked) {
      fragment.binding.loadAvatarBinding.ageRestrictSwitchInfoTextView.text = String.format(
        fragment.getString(StringResources.profiles_age_restrict_switch_hide), ageRestrict
      )
    } else {
      fragment.binding.loadAvatarBinding.ageRestrictSwitchInfoTextView.text = String.format(
        fragment.getString(StringResources.profiles_age_restrict_switch_info), ageRestrict
      )
    }
  }
}
