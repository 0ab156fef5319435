/*
 * Callback with two uses, picked by caseId. Case 0 applies a LoginState to the login screen. The
 * new-user layout works only when idle, and the sign-in button is enabled only when idle and flag
 * is set. While signing in, the button shows progress text and the new-user icon is visible. Any
 * other case runs the target string as SQL on the given database.
 */
package login

import android.view.View

import androidx.sqlite.db.SupportSQLiteDatabase

class LoginStateHandler(val target: Any, val caseId: Int): Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (caseId) {
            0 -> {
                val state: LoginState = value as LoginState
                val fragment: LoginFragment = target as LoginFragment

                val isIdle: Boolean = state == LoginState.STATE_LOGIN_IDLE
                // Example: idle with an empty password field leaves flag false, so the button
                // stays disabled.
                fragment.binding.loginButtonSecond.isEnabled = isIdle && fragment.flag
                fragment.binding.loginNewUserLayout.isFocusable = isIdle
                fragment.binding.loginNewUserLayout.isFocusableInTouchMode = isIdle
                fragment.binding.loginNewUserLayout.isEnabled = isIdle
                fragment.binding.loginNewUserLayout.isFocusable = isIdle
                fragment.binding.loginNewUserLayout.isFocusableInTouchMode = isIdle
                fragment.binding.loginNewUserLayout.isEnabled = isIdle
                fragment.binding.loginButtonSecond.setText(if (state == LoginState.STATE_LOGIN_TRADITIONAL) {app.resources2.StringResources.login_sign_in_going_on} else {app.resources2.StringResources.login_sign_in_button})
                fragment.binding.loginNewUserIcon.visibility =  if (state == LoginState.STATE_LOGIN_TRADITIONAL) {View.VISIBLE} else {View.GONE}
            }
            else -> {
                (value as SupportSQLiteDatabase).execSQL(target as String)
            }
        }
    }

}
