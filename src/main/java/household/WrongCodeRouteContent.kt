package household

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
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
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    /**
     * Each callback is remembered in its own group and rebuilt only when the values it captures
     * change, so the screen receives the same instances across recompositions.
     */
    override fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
        composer: Composer,
        i: Int
    ) {
        // Trace events are emitted only while a trace is recording. The end call below is guarded
        // the same way and pairs with this start.
        if (isTraceInProgress()) {
            traceEventStart(
                1970841460,
                i,
                -1,
                "com.bratebex.android.household.TemporaryCodeNavHost.<anonymous>.<anonymous>.<anonymous> (TemporaryCodeScreen.kt:75)"
            )
        }
        temporaryCodeInputScreen(sendEmailAgain = kotlin.run {
            // Group keys must stay distinct within this function, or remembered callbacks could be
            // swapped between slots.
            composer.startReplaceGroup(-1981586524)
            // Rebuilt when the view model instance or email changes. Composer.Empty means nothing
            // was stored yet, as on first composition.
            val invalid = composer.changedInstance(viewModel) or composer.changed(email)
            val current = composer.rememberedValue()
            val rememberedValue = if (invalid || current === Composer.Empty) {
                val created = SendEmailAgainAction(viewModel, email)
                composer.updateRememberedValue(created)
                created
            } else {
                current
            }
            composer.endReplaceGroup()
            rememberedValue as () -> Unit
        }, phoneSubmit = kotlin.run {
            composer.startReplaceGroup(-1981578501)
            // Keyed on the view model instance and the phone number, so a new number yields a new
            // submit callback.
            val invalid = composer.changedInstance(viewModel) or composer.changed(phoneNumber)
            val current = composer.rememberedValue()
            val rememberedValue = if (invalid || current === Composer.Empty) {
                val created = CodeSubmitOrOfflineLookup(viewModel, phoneNumber)
                composer.updateRememberedValue(created)
                created
            } else {
                current
            }
            composer.endReplaceGroup()
            rememberedValue as (String) -> Unit
        }, viewModel = viewModel, onNavigate = navController, onSendEmail = kotlin.run {
            composer.startReplaceGroup(-1981569998)
            // Only the identity of the wrapped callback decides whether the wrapper is rebuilt.
            val invalid = composer.changed(onSendEmail)
            val current = composer.rememberedValue()
            val rememberedValue = if (invalid || current === Composer.Empty) {
                val created = ActionDelegate(onSendEmail)
                composer.updateRememberedValue(created)
                created
            } else {
                current
            }
            composer.endReplaceGroup()
            rememberedValue as () -> Unit
        }, logout = kotlin.run {
            composer.startReplaceGroup(-1981566741)
            val invalid = composer.changed(onLogout)
            val current = composer.rememberedValue()
            val rememberedValue = if (invalid || current === Composer.Empty) {
                val created = ActionBridge(onLogout)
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
