/*
 * Kind 0 configures a Ktorfit builder with a fixed base URL, the target HttpClient and a converter
 * factory. Any other kind handles a connection state on the welcome fragment.
 */
package app.setup

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.network.NetworkStateLiveData
import com.bratebex.android.onboarding.view.PostSignupWelcomeFragment
import converter.ConverterFactory
import de.jensklingenberg.ktorfit.Ktorfit
import io.ktor.client.HttpClient

class StatusCallback(
    val target: Any?, val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val ktorFitBuilder = p1 as Ktorfit.Builder
                ktorFitBuilder.baseUrl("https://api.service.example/")
                // The target must be a Ktor HttpClient here, or the cast throws
                // ClassCastException.
                ktorFitBuilder.httpClient(target as HttpClient)
                ktorFitBuilder.converterFactories(ConverterFactory())
            }
            else -> {
                val connectionState = p1 as NetworkStateLiveData.ConnectionState
                val isConnected = connectionState.connected
                val postSignupWelcomeFragment = target as PostSignupWelcomeFragment
                // isOnline is stored for both states, but only a disconnect triggers navigation to
                // the offline screen. Reconnecting does not navigate back from here.
                postSignupWelcomeFragment.isOnline = isConnected
                if (!isConnected) {
                    val navController = postSignupWelcomeFragment.findNavController()
                    navController.navigate(
                        ActionOnlyNavDirections(
                            com.bratebex.android.R.id.action_welcome_fragment_to_offlineFragment
                        )
                    )
                }
            }
        }
        return Unit
    }
}
