package app.onboarding.profile

import android.text.Editable
import android.text.TextWatcher
import com.bratebex.android.onboarding.view.profile.AddProfileFragment

/**
 * Listens for and propagates name field updates from the input to the Save button via
 * [updateSaveButton]
 *
 * @see [updateSaveButton]
 *
 */
class AddProfileNameWatcher(
    val fragment: AddProfileFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * This also runs after programmatic text changes, so the Save button always follows the
     * field's current content.
     */
    override fun afterTextChanged(s: Editable?) {
        fragment.updateSaveButton()
    }
}
