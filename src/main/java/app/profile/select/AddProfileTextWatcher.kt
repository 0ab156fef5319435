/*
 * Sends every finished edit of the watched text to the add-profile fragment so it can recompute
 * the save button state; the two earlier callbacks do nothing.
 */
package app.profile.select

import android.text.Editable
import android.text.TextWatcher
import com.bratebex.android.userprofile.view.VPAddProfileFragment

class AddProfileTextWatcher(private val fragment: VPAddProfileFragment) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        fragment.updateSaveButtonState()    }
}
