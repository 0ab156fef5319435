package household

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

/**
 * Builds the temporary code flow's three destinations. The same view model, e-mail and callbacks
 * are shared by every route: the first screen asks for the code e-mail (through the e-mail link),
 * the input screen sends the entered code (through the verification link), the error screen
 * offers a way back.
 */
class TemporaryCodeNavGraph(
    private val navController: NavHostController,
    private val viewModel: HouseholdViewModel,
    private val temporaryCodeEmail: String,
    private val backLinkEmailSuccess: String,
    private val temporaryCodeViaEmailHours: Int,
    private val backLinkNotVerified: String,
    private val onTemporaryCodeVerified: () -> Unit,
    private val onDismissRequest: () -> Unit,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        with(builder) {
            // Route strings must match those navigated to, e.g.
            // "TemporaryCodeErrorScreen/EMAIL_NOT_SENT".
            composable("TemporaryCodeScreenContent") { entry ->
                TemporaryCodeNavComposable(
                    navController = navController,
                    viewModel = viewModel,
                    screenTitle = temporaryCodeEmail,
                    userEmail = backLinkEmailSuccess,
                    // The screen names the code's length: the characters the input screen's OtpTextField takes.
                    verificationStatus = 4,
                )(this, entry)
            }
            composable("TemporaryCodeInputScreen") { entry ->
                WrongCodeRouteContent(
                    viewModel = viewModel,
                    email = backLinkEmailSuccess,
                    phoneNumber = backLinkNotVerified,
                    navController = navController,
                    onSendEmail = onTemporaryCodeVerified,
                    onLogout = onDismissRequest,
                )(this, entry)
            }
            // The errorType segment is declared as a string argument.
            composable(
                "TemporaryCodeErrorScreen/{errorType}",
                arguments = listOf(navArgument("errorType") { type = NavType.StringType }),
            ) { entry ->
                ErrorRouteContent(
                    navController = navController,
                    viewModel = viewModel,
                    email = backLinkEmailSuccess,
                    onBack = onDismissRequest,
                )(this, entry)
            }
        }
    }
}
