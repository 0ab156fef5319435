/*
 * Base for EmptyStateFragment screens that receive login error dialog button callbacks. Clicks are
 * ignored unless a subclass overrides onDialogButtonClicked.
 */
package app.authentication.error

import app.emptystate.EmptyStateFragment
import app.login.LoginErrorDialogFragment.LoginErrorDialogCallback
import com.bratebex.android.vc2.fragment.authentication.util.dialog.VPLoginErrorDialogModel

abstract class LoginErrorDialogBase : EmptyStateFragment(), LoginErrorDialogCallback {

    override fun onDialogButtonClicked(dialogModel: VPLoginErrorDialogModel, action: LoginErrorDialogCallback.DialogButton) { }

    /**
     * Listener callback for receiving login error messages.
     */
    interface LoginErrorDialogListener {
        fun showLoginError(dialogModel: VPLoginErrorDialogModel)
    }
}
