/*
 * Lazily supplies one of two objects chosen by defaultId: a view-model factory built from a
 * FadeAnimationFragment, or a TveGridFragment's parent fragment.
 */
package app.onboarding

import androidx.fragment.app.Fragment
import app.tvgrid.TveGridFragment
import com.bratebex.android.onboarding.view.FadeAnimationFragment

/** Abstraction helper for provider lambdas */
class FragmentProvider(
    private val fragment: Fragment,
    private val defaultId: Int
) : () -> Any? {
    override fun invoke(): Any? {
        // A fragment that does not match the id throws ClassCastException.
        return if (defaultId == 0) {
            val fadeFragment = fragment as FadeAnimationFragment
            fadeFragment.viewModelFactory.createFactory(fadeFragment)
        } else {
            (fragment as TveGridFragment).requireParentFragment()
        }
    }
}
