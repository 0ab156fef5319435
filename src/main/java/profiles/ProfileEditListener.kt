package profiles

import android.view.View
import com.bratebex.android.features.profiles.myprofile.ui.EditProfileState

/** The TV edit-profile screen as its form sees it. */
interface ProfileEditListener {
    fun onProfileSaved()
    fun navigateToProfileName()
    fun getEditState(): EditProfileState
    fun save()
    fun getFocusListener(): View.OnFocusChangeListener
}
