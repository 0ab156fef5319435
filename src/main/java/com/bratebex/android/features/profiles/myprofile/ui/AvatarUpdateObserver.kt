package com.bratebex.android.features.profiles.myprofile.ui

import androidx.lifecycle.Observer
import com.bratebex.network.features.profile.Avatar
import databinding.EditProfileBinding

/**
 * The avatar handed back to the edit-profile screen ([fragment], whose views are [binding]) goes
 * to what the screen asked to do with it when it opened the picker.
 */
class AvatarUpdateObserver(
    private val fragment: EditProfileFragment,
    private val binding: EditProfileBinding,
    private val imageBinding: EditProfileBinding,
) : Observer<Avatar> {
    override fun onChanged(value: Avatar) {
        AvatarPicker.deliver(fragment, PickedAvatar(value.avatarId, value.avatarUrl))
    }
}
