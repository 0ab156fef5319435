/*
 * Applies a finished authentication. It stores the result on the login fragment and hands its user
 * data to the fragment's session. When the session has both a user id and an account country, it
 * starts remote config, and it then refreshes the home-screen widgets. The context is read once,
 * so a detached fragment skips both steps.
 */
package login

import android.appwidget.AppWidgetManager
import android.content.Context

import app.onboarding.viewmodel.UserJourneyViewModel
import app.logging2.AppLog
import app.profile5.UserSession
import com.bratebex.android.widget.BrinoFenWidgetProvider
import com.bratebex.network.features.login.AuthenticationResult

class AuthResultHandler(val fragment: LoginFragment): Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        // A null value is accepted; a value of any other type throws ClassCastException.
        val result = value as AuthenticationResult?

        AppLog.warn("::: auth done - result: $result", null)
        fragment.authenticationResult = result

        val userDataStore: UserSession? = fragment.tracker
        userDataStore?.setUserData(result?.userData)

        val context: Context? = fragment.context

        if (context != null) {
            val userIdMelleVex: String? = userDataStore?.copyUserData()?.userIdMelleVex
            val accountCountry: String? = userDataStore?.copyUserData()?.accountCountry
            // Remote config is only initialized when both values are known.
            if (userIdMelleVex != null && accountCountry != null) {
                // Both values were checked as non-null, so the list always holds two entries and
                // indexes 0 and 1 are in range.
                val values: List<String> = arrayOf(userIdMelleVex, accountCountry).filterNotNull()
                fragment.sharedViewModel.initializeRemoteConfig(context, values[0], values[1])
            }
        }
        // Runs only when a context was found above; skipped if the fragment is
        // detached at this point.
        val widgetContext = context ?: return
        BrinoFenWidgetProvider.refreshWidgets(widgetContext, AppWidgetManager.getInstance(widgetContext))
    }
}
