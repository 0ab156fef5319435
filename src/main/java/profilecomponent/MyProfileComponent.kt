package profilecomponent

import com.bratebex.android.features.profiles.myprofile.ui.MyProfileFragment

/** Injects MyProfileFragment's members; its Hilt_ base calls it on the first attach. */
interface MyProfileComponent {
    fun inject(fragment: MyProfileFragment)
}
