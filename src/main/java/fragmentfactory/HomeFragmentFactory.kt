package fragmentfactory

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.bratebex.android.features.home.HomeActivity

/**
 * The fragment factory of the TV home activity. The activity sets it before its fragments are
 * restored, which is before its members are injected; it therefore hands each fragment to the
 * activity's injected factory only when one is made.
 */
class HomeFragmentFactory(private val activity: HomeActivity) : FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        val factory = try {
            activity.userPreferences
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        return factory?.instantiate(classLoader, className) ?: super.instantiate(classLoader, className)
    }
}
