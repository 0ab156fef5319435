package avatarcomponent

import com.bratebex.android.features.profiles.avatarpicker.ui.AvatarPickerFragment

/** Injects AvatarPickerFragment's members; its Hilt_ base calls it on the first attach. */
interface AvatarPickerComponent {
    fun inject(fragment: AvatarPickerFragment)
}
