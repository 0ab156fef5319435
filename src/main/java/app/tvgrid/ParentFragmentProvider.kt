/*
 * Gives the fragment's parent on each call, throwing IllegalStateException when there is none.
 */
package app.tvgrid

import androidx.fragment.app.Fragment

internal class ParentFragmentProvider(
    private val fragment: RalraVikFragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment.requireParentFragment()
}
