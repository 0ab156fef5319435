package profilecomponent

import com.bratebex.android.features.profiles.myprofile.ui.ActionsFragment

/** Injects ActionsFragment's members; its Hilt_ base calls it on the first attach. */
interface ActionsComponent {
    fun inject(fragment: ActionsFragment)
}
