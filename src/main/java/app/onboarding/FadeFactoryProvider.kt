package app.onboarding

import com.bratebex.android.onboarding.view.FadeAnimationFragment

/** Helper to provide the ViewModelFactory given a Fragment */
class FadeFactoryProvider(
    private val fragmentProvider: FadeAnimationFragment
) : () -> Any? {
    /**
     * createFactory is called on every invocation; no result is kept here.
     */
    override fun invoke(): Any? {
        val fragment = fragmentProvider
        return fragment.viewModelFactory.createFactory(fragment)
    }
}
