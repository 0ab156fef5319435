package presentation

import com.bratebex.android.features.login.LoginFragment

/** What the TV login screen's controls do. */
class LoginCallbacks(private val fragment: LoginFragment) {

    /** Logs in with the email and password entered. */
    fun onLoginClicked() {
        val binding = fragment.binding ?: return
        fragment.hideKeyboard()
        fragment.viewModel.login(binding.editEmail.text.toString().trim(), binding.editPassword.text.toString())
    }

    /** Leaves the device code for the email and password form. */
    fun onSwitchToFormClicked() {
        fragment.resetFormState()
    }

    /** A long press on the login button offers the debug test accounts. */
    fun onLoginLongClicked(): Boolean {
        fragment.viewModel.debugEvent.value = Unit
        return true
    }
}
