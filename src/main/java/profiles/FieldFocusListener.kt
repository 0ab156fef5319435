package profiles

import android.view.View
import android.widget.EditText
import profileform.ProfileFormHost

/**
 * A field of the TV profile form: when it loses focus, a name field's text becomes the profile's
 * name; focus changes are also passed to the form's own listener.
 */
class FieldFocusListener(private val field: View, private val host: ProfileFormHost) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus && field is EditText) {
            host.editor.getProfileToAdd().name = field.text.toString().trim()
        }
        host.getFocusListener().onFocusChange(view, hasFocus)
    }
}
