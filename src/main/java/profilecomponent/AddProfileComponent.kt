package profilecomponent

import com.bratebex.android.features.profiles.myprofile.ui.AddProfileFragment

/** Injects AddProfileFragment's members; its Hilt_ base calls it on the first attach. */
interface AddProfileComponent {
    fun inject(fragment: AddProfileFragment)
}
