package household

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

// Navigation destination content for the temporary code input screen.
class WrongCodeRouteContent(
    private val viewModel: HouseholdViewModel,
    private val email: String,
    private val phoneNumber: String,
    private val navController: NavHostController,
    private val onSendEmail: () -> Unit,
    private val onLogout: () -> Unit
) {
    /**
     * Each callback is remembered and rebuilt only when the values it captures change, so the
     * screen receives the same instances across recompositions.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        TemporaryCodeInputScreen(
            onSendEmailAgainClick = remember(viewModel, email) { SendEmailAgainAction(viewModel, email) } as () -> Unit,
            onVerifyTemporaryCode = remember(viewModel, phoneNumber) { SubmitTemporaryCodeAction(viewModel, phoneNumber) },
            viewModel = viewModel,
            navController = navController,
            onTemporaryCodeVerified = remember(onSendEmail) { ActionDelegate(onSendEmail) } as () -> Unit,
            onDismissRequest = remember(onLogout) { ActionBridge(onLogout) } as () -> Unit,
        )
    }
}
