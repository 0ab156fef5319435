/*
 * Hides the keyboard attached to the name field as soon as a watched view loses focus; gaining
 * focus does nothing.
 */
package app.profile.select

import android.view.View
import app.ui2.hideKeyboard
import com.bratebex.android.userprofile.view.VPEditProfileFragment

class EditProfileFocusChangeListener(private val fragment: VPEditProfileFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            hideKeyboard(fragment.binding.nameEditText)
        }
    }
}
