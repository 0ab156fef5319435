/*
 * Handles the keyboard Done action on the edit-profile screen by hiding the keyboard and clearing
 * focus from the info field.
 */
package app.onboarding.profile

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.ui2.hideKeyboard
import com.bratebex.android.onboarding.view.profile.EditProfileFragment

class EditProfileEditorActionListener(private val fragment: EditProfileFragment) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                // If the fragment is detached or nothing has focus, the keyboard step is skipped.
                fragment.activity?.currentFocus?.let { hideKeyboard(it) }
                // Toggle focusability off and on again to clear the field's focus
                fragment.binding.infoEditText.apply {
                    isFocusable = false
                    isFocusableInTouchMode = false
                    isFocusable = true
                    isFocusableInTouchMode = true
                }
                // Returns false for Done as well, so the action is not reported as consumed.
                false
            }
            else -> false
        }
    }
}
