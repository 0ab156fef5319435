/*
 * Rewrites the age-restriction info text whenever that switch toggles, then reports the new state
 * to tracking.
 */
package app.onboarding.profile

import android.widget.CompoundButton
import app.onboarding.tracking.trackUiInteractionProfileToggleAgeRestriction
import app.resources2.StringResources
import com.bratebex.android.onboarding.view.profile.EditProfileFragment

class AgeRestrictCheckedListener(val fragment: EditProfileFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // The age comes from the child-profile switch, not from the toggled button: 7+ when child
        // is checked, otherwise 15+.
        val age = if (fragment.binding.childProfileSwitch.isChecked) "7+" else "15+"

        if (isChecked) fragment.binding.ageRestrictSwitchInfoText.text = String.format(fragment.getString(StringResources.profiles_age_restrict_switch_hide), age)
        else fragment.binding.ageRestrictSwitchInfoText.text = String.format(fragment.getString(StringResources.profiles_age_restrict_switch_info), age)

        // The tracked text is the same resource for on and off; the state travels in isChecked.
        val trackingText = fragment.resources.getString(StringResources.profiles_age_restrict_info)
        trackUiInteractionProfileToggleAgeRestriction(isChecked, trackingText)
    }
}
