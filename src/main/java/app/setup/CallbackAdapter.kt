/*
 * Acts as one function object whose kind picks its job. Kind 0 configures a Ktor HttpClient to use
 * a given OkHttp client, a JSON Content-Type default and a JSON converter. Kind 1 forwards a
 * String to a target function. Any other kind sends a PostSignupActivity to its start destination.
 * Every kind returns Unit.
 */
package app.setup

import com.bratebex.android.onboarding.view.PostSignupActivity
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import okhttp3.OkHttpClient

class CallbackAdapter(
    val target: Any?, val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val config = p1 as HttpClientConfig<OkHttpConfig>
                val client = target as OkHttpClient
                // Built with kind 0, so when invoked engineSetup stores client into the config it
                // receives.
                val engineSetup = NetworkTitleCallback(client, 0)
                // Chain the preconfigured client setup after any existing engine block
                config.engine { engineSetup.invoke(this) }
                // Kind 0 of DefaultRequestConfigurer adds the JSON Content-Type to each request's
                // defaults.
                val requestDefaults = DefaultRequestConfigurer(0)
                config.defaultRequest { requestDefaults.invoke(this) }
                config.install(ContentNegotiation) { JsonContentInstaller(0).invoke(this) }
            }
            1 -> {
                // The target must itself be a one-argument function; its result is discarded.
                val text = p1 as String
                (target as Function1<Any?, Any?>).invoke(text)
            }
            else -> {
                // The start destination is selected first, then navigation runs through the
                // activity's navigation handler with its own nav controller.
                val postSignupActivity = target as PostSignupActivity
                postSignupActivity.selectDestination(com.bratebex.android.R.id.startActivity)
                val navController = postSignupActivity.navController
                postSignupActivity.navigationHandler.navigate(com.bratebex.android.R.id.startActivity, navController, postSignupActivity)
            }
        }
        return Unit
    }

}
