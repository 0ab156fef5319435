package profileform

import android.view.View
import profiles.ProfileEditor

/** A TV screen with the profile form: its editor and what the form's buttons do. */
interface ProfileFormHost {
    val editor: ProfileEditor
    fun getFocusListener(): View.OnFocusChangeListener
    fun onCancelClicked()
    fun saveProfile()
    fun onInputFailed()
}
