package household

import app.logging2.AppLog
import com.bratebex.android.vc2.exceptions.VPTemplatedUriException
import com.bratebex.android.vc2.player.AuthorizeFragment

/**
 * Handles the buttons of the send-e-mail screen: send the code e-mail through the e-mail link
 * (its device and user placeholders filled in), or log out.
 */
class HouseholdActionHandler(
    private val viewModel: HouseholdViewModel,
    private val emailLink: String
) : (SupportAction) -> Unit {
    override fun invoke(action: SupportAction) {
        when (action) {
            // A link that cannot be filled in is logged, and no e-mail is requested.
            SupportAction.SEND_EMAIL -> try {
                viewModel.sendTemporaryCodeEmail(AuthorizeFragment.StreamUrlBuilder.buildStreamUrl(emailLink))
            } catch (e: VPTemplatedUriException) {
                AppLog.logThrowable(e)
            }
            SupportAction.LOGOUT -> viewModel.sessionManager.logout()
        }
    }
}
