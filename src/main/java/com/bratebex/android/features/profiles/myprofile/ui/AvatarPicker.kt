package com.bratebex.android.features.profiles.myprofile.ui

import androidx.navigation.fragment.findNavController
import com.bratebex.android.R
import java.util.WeakHashMap

/** An avatar picked in the TV avatar picker: its id and image. */
data class PickedAvatar(val id: String, val url: String)

/**
 * The avatar picker an edit-profile screen opens: what each screen does with the avatar picked
 * there, until the avatar comes back.
 */
class AvatarPicker {
    companion object {
        private val pending = WeakHashMap<EditProfileFragment, (PickedAvatar?) -> Unit>()

        /** Hands the avatar picked for [fragment] (null for none) to what it asked to do with it. */
        fun deliver(fragment: EditProfileFragment, avatar: PickedAvatar?) {
            pending.remove(fragment)?.invoke(avatar)
        }

        internal fun expect(fragment: EditProfileFragment, onPicked: (PickedAvatar?) -> Unit) {
            pending[fragment] = onPicked
        }
    }
}

/**
 * Opens the avatar picker; [onPicked] gets the avatar picked there when it is handed back (see
 * [AvatarUpdateObserver]).
 */
fun EditProfileFragment.pickImage(onPicked: (PickedAvatar?) -> Unit) {
    AvatarPicker.expect(this, onPicked)
    findNavController().navigate(R.id.avatarPickerFragment)
}
