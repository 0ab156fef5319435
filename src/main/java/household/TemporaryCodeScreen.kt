/*
 * Hosts the temporary code flow in a full-size box with its own navigation controller.
 * TemporaryCodeScreen creates and remembers the controller and hands its inputs to
 * TemporaryCodeNavHost. TemporaryCodeNavHost reads two links from HouseholdLinkStore and builds
 * the navigation graph, starting at the "TemporaryCodeScreenContent" route. Verification and
 * dismissal are reported only through the two callbacks passed in.
 */
package household

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.bratebex.network.features.household.HouseholdLinkStore

@Composable
fun TemporaryCodeScreen(
    temporaryCodeViaEmailHours: Int,
    email: String,
    onTemporaryCodeVerified: () -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier
) {
    val navController = rememberNavController()
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        TemporaryCodeNavHost(
            navController = navController,
            temporaryCodeViaEmailHours = temporaryCodeViaEmailHours,
            email = email,
            onTemporaryCodeVerified = onTemporaryCodeVerified,
            onDismissRequest = onDismissRequest
        )
    }
}

@Composable
fun TemporaryCodeNavHost(
    navController: NavHostController,
    temporaryCodeViaEmailHours: Int,
    email: String,
    onTemporaryCodeVerified: () -> Unit,
    onDismissRequest: () -> Unit,
    viewModel: HouseholdViewModel = viewModel()
) {
    // A missing link becomes an empty string, so the graph always receives non-null links.
    val backLinkEmailSuccess = HouseholdLinkStore.deviceCodeEmailVerificationLink ?: ""
    val backLinkNotVerified = HouseholdLinkStore.deviceCodeVerificationLink ?: ""
    // The graph builder is remembered against every input it uses, so it is rebuilt only when one
    // of them changes; dropping a key would keep a graph holding stale values.
    NavHost(
        navController = navController,
        startDestination = "TemporaryCodeScreenContent",
        builder = remember(
            navController,
            viewModel,
            email,
            backLinkEmailSuccess,
            temporaryCodeViaEmailHours,
            backLinkNotVerified,
            onTemporaryCodeVerified,
            onDismissRequest
        ) {
            TemporaryCodeNavGraph(
                navController = navController,
                viewModel = viewModel,
                temporaryCodeEmail = email,
                backLinkEmailSuccess = backLinkEmailSuccess,
                temporaryCodeViaEmailHours = temporaryCodeViaEmailHours,
                backLinkNotVerified = backLinkNotVerified,
                onTemporaryCodeVerified = onTemporaryCodeVerified,
                onDismissRequest = onDismissRequest
            )
        }
    )
}
