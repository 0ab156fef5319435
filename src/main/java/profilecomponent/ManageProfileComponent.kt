package profilecomponent

import com.bratebex.android.features.profiles.myprofile.ui.ManageProfileFragment

/** Injects ManageProfileFragment's members; its Hilt_ base calls it on the first attach. */
interface ManageProfileComponent {
    fun inject(fragment: ManageProfileFragment)
}
