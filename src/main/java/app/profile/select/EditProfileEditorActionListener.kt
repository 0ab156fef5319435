/*
 * Handles the Done key on the profile name field. It hides the keyboard and clears focus from the
 * field, and in every case reports the action as not consumed.
 */
package app.profile.select

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.ui2.ActivityUtils
import com.bratebex.android.userprofile.view.VPEditProfileFragment

class EditProfileEditorActionListener(private val fragment: VPEditProfileFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Every other IME action falls through untouched.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.activity?.let { ActivityUtils.hideKeyboard(it) }
            // Toggling focusability drops the focus from the name field
            fragment.binding.nameEditText.apply {
                isFocusable = false
                isFocusableInTouchMode = false
                isFocusable = true
                isFocusableInTouchMode = true
            }
            // Returning false leaves the default Done handling free to run after the keyboard has
            // been hidden.
            return false
        }
        return false
    }
}
