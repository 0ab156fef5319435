package app.categories

import app.resources.ViewIds
import com.bratebex.android.onboarding.view.PostSignupActivity

// Type 0 forwards a section id to the wrapped callback; any other type restarts the post-signup flow.
class ClickHandler(
    private val ref: Any,
    private val type: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (type) {
            // ref must be a (String) -> Unit and value a non-null String, or these casts throw.
            0 -> (ref as Function1<String, Unit>).invoke(value as String)
            else -> {
                val activity = ref as PostSignupActivity
                // Sets the step before navigating to the same id.
                activity.setCurrentStep(ViewIds.startActivity)
                activity.navigator.navigate(ViewIds.startActivity, activity.navController, activity)
            }
        }
    }
}
