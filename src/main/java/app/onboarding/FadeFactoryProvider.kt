package app.onboarding

import com.bratebex.android.onboarding.view.FadeAnimationFragment

/** Helper to provide the ViewModelFactory given a Fragment */
class FadeFactoryProvider(
    private val fragment: FadeAnimationFragment
) : () -> Any? {
    /**
     * createFactory is called on every invocation; no result is kept here.
     */
    override fun invoke(): Any? {
        return fragment.viewModelFactory.createFactory(fragment)
    }
}
