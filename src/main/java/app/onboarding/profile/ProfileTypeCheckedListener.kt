/*
 * Switches the profile editor between child and adult mode when the child switch toggles. Both
 * branches change the same five things: the avatar set, the info text, the age label, the
 * background colour and the name-field background. Any new mode-dependent element must be handled
 * in both branches. The change is then reported to tracking.
 */
package app.onboarding.profile

import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import app.onboarding.tracking.TrackProfileToggleChild
import app.onboarding.tracking.TrackingScopeHolder
import app.resources.ColorResources
import app.resources.DrawableIds
import app.resources2.StringResources
import com.bratebex.android.onboarding.view.profile.EditProfileFragment
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfileAvatarData
import java.util.ArrayList
import kotlinx.coroutines.launch

class ProfileTypeCheckedListener(val fragment: EditProfileFragment, val profiles: ArrayList<VPProfileAvatarData>?) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Every toggle clears the age-restriction switch, so a choice made in one mode does not
        // carry into the other.
        fragment.binding.imageCloseSwitch.isChecked = false

        if (isChecked) {
            // profiles must not be null here, or the !! throws NullPointerException.
            fragment.avatarPickerAdapter.updateAvatars("child", profiles!!)

            fragment.binding.defaultText.text = fragment.getString(StringResources.profiles_kids_switch_on)

            // These labels match the ages that AgeRestrictCheckedListener derives from this
            // switch: 7+ for child and 15+ for adult.
            fragment.setAgeLabel("7+")

            fragment.binding.rootView.setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), ColorResources.kids_background_color))
            fragment.binding.infoEditText.background = ContextCompat.getDrawable(fragment.requireContext(),
                DrawableIds.profile_name_edit_text_kid_onboarding)
        } else {
            fragment.avatarPickerAdapter.updateAvatars("adult", profiles!!)

            fragment.binding.defaultText.text = fragment.getString(StringResources.profiles_kids_only_info)

            fragment.setAgeLabel("15+")

            fragment.binding.rootView.setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), ColorResources.greyScale32323B))
            fragment.binding.infoEditText.background = ContextCompat.getDrawable(fragment.requireContext(),
                DrawableIds.profile_name_edit_text_onboarding)
        }

        val trackingText = fragment.resources.getString(StringResources.child_profile)
        TrackingScopeHolder.scope.launch { TrackProfileToggleChild(trackingText, isChecked).track() }
    }
}
