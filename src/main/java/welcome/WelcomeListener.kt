/*
 * Callbacks for closing, showing a possibly null message and navigating, plus the login error
 * dialog's callbacks.
 */
package welcome

import app.authentication.error.LoginErrorDialogBase
import app.page.PageMetadata

interface WelcomeListener: LoginErrorDialogBase.LoginErrorDialogListener {
    fun onClose()
    fun showMessage(message: String?)
    fun onNavigate(pageMetadata: PageMetadata)
}
