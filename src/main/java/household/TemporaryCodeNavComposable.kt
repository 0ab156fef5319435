/*
 * Binds the temporary-code screen to a navigation destination. Each composition reuses a
 * remembered HouseholdActionHandler and renders TemporaryCodeSendEmailScreen with the controller,
 * view model, title and status captured at construction.
 */
package household

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class TemporaryCodeNavComposable(
    val navController: NavHostController,
    val viewModel: HouseholdViewModel,
    val screenTitle: String,
    val userEmail: String,
    val verificationStatus: Int
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Recreated only when the view model or the e-mail changes
        val actionHandler = remember(viewModel, userEmail) {
            // A change to screenTitle or verificationStatus alone keeps the same handler, because
            // only the view model and the e-mail are remember keys.
            HouseholdActionHandler(viewModel, userEmail)
        }
        TemporaryCodeSendEmailScreen(
            navController,
            viewModel,
            screenTitle,
            actionHandler,
            verificationStatus
        )
    }
}
