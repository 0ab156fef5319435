/*
 * Host hooks for a forgotten password, a successful login and inherited error-dialog events.
 */
package login

import app.authentication.error.LoginErrorDialogBase
import com.bratebex.network.features.login.VPUserData

interface LoginCallback: LoginErrorDialogBase.LoginErrorDialogListener {

    fun onForgotPassword()

    fun onLoginSuccess(userData: VPUserData?, firstTime: Boolean)

}
