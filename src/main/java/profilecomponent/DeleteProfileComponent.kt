package profilecomponent

import com.bratebex.android.features.profiles.myprofile.ui.DeleteProfileDialogFragment

/** Injects DeleteProfileDialogFragment's members; its Hilt_ base calls it on the first attach. */
interface DeleteProfileComponent {
    fun inject(fragment: DeleteProfileDialogFragment)
}
