package app.onboarding

import com.bratebex.android.onboarding.view.OfflineFragment

/** Helper to provide the ViewModelFactory for OfflineFragment */
class OfflineFactoryProvider(
    private val fragment: OfflineFragment
) : () -> Any? {
    /**
     * This reads the fragment's factory at call time, not at construction.
     */
    override fun invoke(): Any? = fragment.defaultViewModelProviderFactory
}
