/*
 * Hides the keyboard for the add-profile name field whenever that field loses focus; gaining focus
 * does nothing.
 */
package app.onboarding.profile

import android.view.View
import app.ui2.hideKeyboard
import com.bratebex.android.onboarding.view.profile.AddProfileFragment

class ProfileNameFocusListener(
    val fragment: AddProfileFragment
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, isFocused: Boolean) {
        if (!isFocused) {
            hideKeyboard(fragment.binding.addProfileInput)
        }
    }
}
