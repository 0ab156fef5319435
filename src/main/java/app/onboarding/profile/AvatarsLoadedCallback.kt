/*
 * Fills the fragment's avatar picker once avatars arrive, swaps the loading message for the
 * carousel and checks the Save button again.
 */
package app.onboarding.profile

import app.ui2.setGone
import app.ui2.setVisible
import com.bratebex.android.onboarding.view.profile.AddProfileFragment
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfileAvatarData

class AvatarsLoadedCallback(
    val fragment: AddProfileFragment,
    val titleMarkup: String
) : (ArrayList<VPProfileAvatarData>?) -> Unit {

    override fun invoke(avatarList: ArrayList<VPProfileAvatarData>?) {
        // A null list leaves the loading message showing and the button unchanged.
        if (avatarList != null) {
            fragment.avatarPickerAdapter.updateAvatars(titleMarkup, avatarList)
            fragment.binding.loadAvatarMessage.setGone()
            fragment.avatarRecyclerView.setVisible()
            fragment.updateSaveButton()
        }
    }
}
