/*
 * Hides the keyboard for the edit-profile info field whenever the watched view loses focus;
 * gaining focus does nothing.
 */
package app.onboarding.profile

import android.view.View
import app.ui2.hideKeyboard
import com.bratebex.android.onboarding.view.profile.EditProfileFragment

class EditProfileFocusChangeListener(private val fragment: EditProfileFragment) :
    View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            hideKeyboard(fragment.binding.infoEditText)
        }
    }
}
