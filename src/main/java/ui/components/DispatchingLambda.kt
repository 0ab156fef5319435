/*
 * Puts several unrelated actions behind one no-argument function object. The constructor stores an
 * untyped target and an integer kind, and invoke casts the target to the type that kind expects. A
 * wrong pairing throws ClassCastException only when invoke runs.
 */
package ui.components

import android.content.Context
import android.view.accessibility.AccessibilityManager
import app.categories.CategoriesFragment
import app.compose.sections.ProfilesFragment
import app.compose.sections.ProfilesViewModel
import com.bratebex.android.R
import com.bratebex.android.onboarding.view.ChooseTitlesFragment
import com.bratebex.android.vc2.activity.BaseNavigationActivity

/**
 * Runs one of several small actions on [target], selected by [kind].
 */
class DispatchingLambda(private val target: Any?, private val kind: Int) : () -> Any {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any = when (kind) {
        // Runs the target as a function if it is non-null, and discards its result.
        0 -> {
            (target as (() -> Any?)?)?.invoke()
            Unit
        }
        1 -> {
            // If the host activity is not a BaseNavigationActivity, the safe cast gives null and
            // nothing is pushed.
            val activity = (target as CategoriesFragment).activity as? BaseNavigationActivity
            activity?.pushFragment(R.id.content_frame, ProfilesFragment(), null)
            Unit
        }
        // Unlike the other kinds, this one returns the created factory rather than Unit.
        2 -> (target as ChooseTitlesFragment).let { it.viewModelFactoryLookup.createFactory(it) }
        // Any kind outside 0 to 3, negatives included, falls through to else. That branch returns
        // the fragment's AccessibilityManager, and requireContext throws if the fragment is not
        // attached.
        3 -> {
            (target as ProfilesViewModel).profileStore.logout()
            Unit
        }
        else -> (target as ProfilesFragment).requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    }
}
