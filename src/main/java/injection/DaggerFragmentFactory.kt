package injection

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import javax.inject.Inject
import javax.inject.Provider

/**
 * Builds the TV fragments that take their dependencies in the constructor from the injected
 * providers; any other fragment is built the default way (no-argument constructor).
 */
class DaggerFragmentFactory @Inject constructor(
    private val providers: Map<Class<out Fragment>, @JvmSuppressWildcards Provider<Fragment>>,
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        val fragmentClass = loadFragmentClass(classLoader, className)
        return providers[fragmentClass]?.get() ?: super.instantiate(classLoader, className)
    }
}
