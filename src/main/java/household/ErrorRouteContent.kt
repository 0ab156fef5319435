/*
 * Renders TemporaryCodeErrorScreen for a back-stack entry, taking the error type from the entry's
 * arguments and passing in the view model, email and back callback.
 */
package household

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

// Navigation destination content for the temporary code error screen.
class ErrorRouteContent(
    private val navController: NavHostController,
    private val viewModel: HouseholdViewModel,
    private val email: String,
    private val onBack: () -> Unit
) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // If the arguments bundle or its errorType key is missing, the screen gets
        // "EMAIL_NOT_SENT". The send-code callback is rebuilt only when viewModel or email
        // changes.
        TemporaryCodeErrorScreen(
            navController = navController,
            errorType = backStackEntry.arguments?.getString("errorType") ?: "EMAIL_NOT_SENT",
            onSendCodeClick = remember(viewModel, email) { ApplyStringAction(viewModel, email) } as () -> Unit,
            viewModel = viewModel,
            onDismissRequest = onBack,
        )
    }
}
