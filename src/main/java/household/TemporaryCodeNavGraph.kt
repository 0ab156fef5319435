package household

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

/**
 * Builds the temporary code flow's three destinations. The same view model, user name and
 * callbacks are shared by every route.
 */
class TemporaryCodeNavGraph(
    private val navController: NavHostController,
    private val viewModel: HouseholdViewModel,
    private val email: String,
    private val userName: String,
    private val validityDays: Int,
    private val initialCode: String,
    private val onVerified: () -> Unit,
    private val onExit: () -> Unit,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        with(builder) {
            // Route strings must match those navigated to, e.g.
            // "TemporaryCodeErrorScreen/EMAIL_NOT_SENT".
            composable("TemporaryCodeScreenContent") {
                TemporaryCodeNavComposable(
                    navController = navController,
                    viewModel = viewModel,
                    email = email,
                    userName = userName,
                    validityDays = validityDays,
                )
            }
            composable("TemporaryCodeInputScreen") {
                // The input screen starts with initialCode filled in.
                WrongCodeRouteContent(
                    viewModel = viewModel,
                    userName = userName,
                    initialTextFieldValue = initialCode,
                    navController = navController,
                    onVerified = onVerified,
                    onExit = onExit,
                )
            }
            // The errorType segment is declared as a string argument.
            composable(
                "TemporaryCodeErrorScreen/{errorType}",
                arguments = listOf(navArgument("errorType") { type = NavType.StringType }),
            ) { navBackStackEntry ->
                ErrorRouteContent(
                    navController = navController,
                    viewModel = viewModel,
                    userName = userName,
                    onExit = onExit,
                )
            }
        }
    }
}
