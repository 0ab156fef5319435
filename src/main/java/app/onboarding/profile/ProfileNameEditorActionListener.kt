/*
 * Handles the keyboard action on the add-profile name field: for action id 6 it hides the keyboard
 * and takes focus away from the field.
 */
package app.onboarding.profile

import android.view.KeyEvent
import android.widget.TextView
import app.ui2.hideKeyboard
import com.bratebex.android.onboarding.view.profile.AddProfileFragment

class ProfileNameEditorActionListener(
    val fragment: AddProfileFragment
) : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == 6) {
            hideKeyboard(fragment.binding.addProfileInput)
            // Toggling focusability clears the current focus while keeping the field focusable
            val editText = fragment.binding.addProfileInput
            editText.isFocusable = false
            editText.isFocusableInTouchMode = false
            editText.isFocusable = true
            editText.isFocusableInTouchMode = true
        }
        // Returning false leaves the action unconsumed, so the system's default handling still
        // runs.
        return false
    }
}
