package household

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

// Navigation destination content for the temporary code error screen.
class ErrorRouteContent(
    private val navController: NavHostController,
    private val viewModel: HouseholdViewModel,
    private val email: String,
    private val onBack: () -> Unit
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        i: Int
    ) {
        // Trace start and end are guarded by the same check, so each recorded start has a matching
        // end.
        if (isTraceInProgress()) {
            traceEventStart(
                -1105846219,
                i,
                -1,
                "com.bratebex.android.household.TemporaryCodeNavHost.<anonymous>.<anonymous>.<anonymous> (TemporaryCodeScreen.kt:94)"
            )
        }
        // Missing arguments or a missing errorType key fall back to "EMAIL_NOT_SENT", so the error
        // screen always gets a non-null name.
        temporaryCodeErrorScreen(navController = navController, errorScreen = backStackEntry.arguments?.getString("errorType") ?: "EMAIL_NOT_SENT", onGetNewCode = kotlin.run {
            composer.startReplaceGroup(-1981549913)
            // The new-code callback is rebuilt only when the view model instance or the email
            // changes.
            val invalid = composer.changedInstance(viewModel) or composer.changed(email)
            val current = composer.rememberedValue()
            val rememberedValue = if (invalid || current === Composer.Empty) {
                val created = ApplyStringAction(viewModel, email)
                composer.updateRememberedValue(created)
                created
            } else {
                current
            }
            composer.endReplaceGroup()
            rememberedValue as () -> Unit
        }, viewModel = viewModel, onBack = kotlin.run {
            composer.startReplaceGroup(-1981543765)
            val invalid = composer.changed(onBack)
            val current = composer.rememberedValue()
            val rememberedValue = if (invalid || current === Composer.Empty) {
                // Keyed only on onBack. The fixed 0 never changes, so it needs no key of its own.
                val created = RunOrResultAction(
                    onBack,
                    0
                )
                composer.updateRememberedValue(created)
                created
            } else {
                current
            }
            composer.endReplaceGroup()
            rememberedValue as () -> Unit
        }, modifier = null, composer = composer, i = 0)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
