/*
 * Reacts to a new avatar list by filling the edit fragment's picker, showing it in place of the
 * title, and scrolling to the selected avatar. It then wires the kids and age-restrict switches to
 * listeners that hold this list. The value arrives untyped and is cast to an avatar list; a null
 * value leaves the screen as it was. Each emission replaces both switch listeners with ones bound
 * to the latest list.
 */
package app.profile.select

import android.view.View
import androidx.lifecycle.Observer
import com.bratebex.android.userprofile.view.VPEditProfileFragment
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfileAvatarData
import java.util.ArrayList

class EditProfileListObserver(private val fragment: VPEditProfileFragment) : Observer<Any?> {
    override fun onChanged(profiles: Any?) {
        (profiles as ArrayList<VPProfileAvatarData>?)?.let {
            fragment.avatarPickerAdapter.updateAvatars(fragment.profileType.name, it)
            fragment.binding.editTitle.visibility = View.GONE
            fragment.avatarRecyclerView.visibility = View.VISIBLE

            val itemCount = it.size
            // Turns the selected value into an index in the adapter's list. getClosestPosition
            // then maps that index to the nearest matching position in the endless wrapped
            // sequence.
            val selectedAvatarIndex = fragment.avatarPickerAdapter.findAvatarIndex(fragment.selectedAvatarIndex.value)
            val realPosition = fragment.infiniteScrollAdapter.getClosestPosition(selectedAvatarIndex)
            if (realPosition != -1) {
                fragment.avatarRecyclerView.scrollToPosition(realPosition)
            } else {
                // No position found: offset by a fixed amount for the known list sizes
                when (itemCount) {
                    25 -> {
                        try {
                            // For a 25-item list, index 4 scrolls to wrapped position 7. Any
                            // exception from the scroll is swallowed.
                            val position = selectedAvatarIndex + 3
                            fragment.avatarRecyclerView.scrollToPosition(position)
                        } catch (e: Exception) {
                        }
                    }
                    50 -> {
                        try {
                            // For a 50-item list the offset is 23, so index 4 scrolls to position
                            // 27.
                            val position = selectedAvatarIndex + 23
                            fragment.avatarRecyclerView.scrollToPosition(position)
                        } catch (e: Exception) {
                        }
                    }
                    else -> {}
                }
            }

            fragment.updateViews()

            // Re-enables the avatar button, which the Loading state disables.
            fragment.binding.avatarButton.isEnabled = true

            fragment.binding.loadAvatarBinding.isChildSwitchView.setOnCheckedChangeListener(KidsSwitchCheckedListener(fragment, it))
            fragment.binding.loadAvatarBinding.isAgeRestrictSwitchView.setOnCheckedChangeListener(AgeRestrictSwitchCheckedListener(fragment))
        }
    }
}
