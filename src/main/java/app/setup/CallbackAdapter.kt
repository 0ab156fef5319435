package app.setup

import com.bratebex.android.onboarding.view.PostSignupActivity

/**
 * Dispatches on kind and returns Unit for every kind. Kind 0 configures client config, kind 1
 * forwards a String to target, and any other value navigates.
 */
class CallbackAdapter(
    val target: Any?, val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val config = p1 as ni.j_2
                val l = target as vn.a0_2
                // Built with kind 0, so when invoked s stores l into the config it receives.
                val s = NetworkTitleCallback(l, 0)
                // Chain the preconfigured client setup after any existing engine block
                val previousEngineBlock = config.d
                config.d = hn.e_2(1, previousEngineBlock, s)
                val requestDefaults = DefaultRequestConfigurer(0)
                config.a(si.g.b, si.i_2(requestDefaults))
                config.a(ui.d_2.d, JsonContentInstaller(0))
            }
            1 -> {
                val s = p1 as String
                (target as Function1<Any?, Any?>).invoke(s)
            }
            else -> {
                // The destination is selected on the activity first, then navigationHandler
                // navigates to the same id.
                val startActivity = com.bratebex.android.R.id.startActivity
                val postSignupActivity1 = target as PostSignupActivity
                (target as PostSignupActivity).selectDestination(startActivity)
                val startActivity1 = com.bratebex.android.R.id.startActivity
                val navController = postSignupActivity1.navController
                postSignupActivity1.navigationHandler.navigate(startActivity1, navController, postSignupActivity1)
            }
        }
        return Unit
    }

}
