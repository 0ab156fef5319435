/*
 * Keeps the sign-in button enabled only while both loginEmailInput and loginLoginLayout hold text.
 * The result is stored in fragment.flag for LoginStateHandler.
 */
package login

import android.text.Editable
import android.text.TextWatcher

class LoginTextWatcher(val fragment: LoginFragment): TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable?) {
        fragment.flag = fragment.binding.loginEmailInput.text.length != 0 && fragment.binding.loginLoginLayout.text.length != 0
        fragment.binding.loginButtonSecond.isEnabled = fragment.flag
    }

}
