/*
 * Returns the same Fragment it was given, on every call.
 */
package com.bratebex.android.features.player

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
