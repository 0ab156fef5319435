/*
 * Sends each finished edit of the profile name field to the edit screen's save-state check; the
 * before and during callbacks do nothing.
 */
package app.onboarding.profile

import android.text.Editable
import android.text.TextWatcher
import com.bratebex.android.onboarding.view.profile.EditProfileFragment

class EditProfileNameWatcher(
    val fragment: EditProfileFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        fragment.updateSaveState()
    }
}
