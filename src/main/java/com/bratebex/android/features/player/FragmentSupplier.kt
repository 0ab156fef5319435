/*
 * Returns the exact fragment instance it was constructed with, on every call.
 */
package com.bratebex.android.features.player

import androidx.fragment.app.Fragment

class FragmentSupplier(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
