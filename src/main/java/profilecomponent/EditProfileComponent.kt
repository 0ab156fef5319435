package profilecomponent

import com.bratebex.android.features.profiles.myprofile.ui.EditProfileFragment

/** Injects EditProfileFragment's members; its Hilt_ base calls it on the first attach. */
interface EditProfileComponent {
    fun inject(fragment: EditProfileFragment)
}
