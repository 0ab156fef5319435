package household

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
            SupportAction.SEND_EMAIL ->
                viewModel.sendTemporaryCodeEmail(AuthorizeFragment.StreamUrlBuilder.buildStreamUrl(emailLink))
            SupportAction.LOGOUT -> viewModel.sessionManager.logout()
        }
    }
}
