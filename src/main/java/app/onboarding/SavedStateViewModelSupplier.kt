/*
 * Invoking this asks the fragment's viewModelFactories for a factory created for that same
 * fragment.
 */
package app.onboarding

import com.bratebex.android.onboarding.view.PostSignupWelcomeFragment

/** Creates the fragment's saved-state ViewModel factory. */
class SavedStateViewModelSupplier(
    private val fragment: PostSignupWelcomeFragment
) : Function0<Any?> {
    override fun invoke(): Any = fragment.viewModelFactories.createFactory(fragment)
}
