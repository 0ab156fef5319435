/*
 * With id 0, returns whether a device's deviceId equals the held string. Any other id treats value
 * as the loaded avatar list and data as the profile edit fragment. It hands the avatars to the
 * picker adapter, swaps the text field for the avatar grid and scrolls toward the selected avatar.
 * It then hides the progress indicator, enables the avatar button and attaches listeners to both
 * switches.
 */
package app.managedevices

import app.constants.DeviceUIModel
import app.onboarding.profile.AgeRestrictCheckedListener
import app.onboarding.profile.ProfileTypeCheckedListener
import app.ui2.setGone
import app.ui2.setVisible
import com.bratebex.android.onboarding.view.profile.EditProfileFragment
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfileAvatarData
import java.util.ArrayList

class ProfileListUpdater(private val data: Any, private val id: Int) : (Any) -> Any {

    override fun invoke(value: Any): Any {
        when (id) {
            0 -> {

                return (value as DeviceUIModel).deviceId == data as String
            }
            else -> {
                val avatars = value as ArrayList<VPProfileAvatarData>
                val fragment = data as EditProfileFragment
                fragment.avatarPickerAdapter.updateAvatars(
                    fragment.profileTypeName,
                    avatars,
                )
                fragment.binding.editText.setGone()
                fragment.avatarRecyclerView.setVisible()
                val avatarCount = avatars.size
                val selectedIndex = fragment.avatarPickerAdapter.findAvatarIndex(fragment.selectedAvatarIndex.value)
                // When findAvatarIndex returns -1, getClosestPosition is skipped, so an avatar
                // that isn't found never reaches the infinite-scroll adapter.
                val gridIndex = if (selectedIndex == -1) -1 else fragment.infiniteScrollAdapter.getClosestPosition(selectedIndex)
                if (gridIndex != -1) {
                    fragment.avatarRecyclerView.scrollToPosition(gridIndex)
                } else if (avatarCount == 25) {
                    try {
                        fragment.avatarRecyclerView.scrollToPosition(selectedIndex + 3)
                    } catch (e: Exception) {
                    }
                } else if (avatarCount == 50) {
                    try {
                        fragment.avatarRecyclerView.scrollToPosition(selectedIndex + 23)
                    } catch (e: Exception) {
                    }
                }

                fragment.binding.nameEditProgress.setGone()
                fragment.binding.avatarButton.setEnabled(true)
                fragment.binding.childProfileSwitch.setOnCheckedChangeListener(
                    ProfileTypeCheckedListener(fragment, avatars)
                )
                fragment.binding.imageCloseSwitch.setOnCheckedChangeListener(
                    AgeRestrictCheckedListener(fragment)
                )
                return Unit
            }
        }
    }
}
