/*
 * Reads the hosting activity's view-model store afresh on each invocation.
 */
package com.bratebex.android.features.player

import androidx.fragment.app.Fragment

class ActivityStoreSupplierAlt(private val fragment: Fragment) : Function0<Any?> {
    override fun invoke(): Any? = fragment.requireActivity().viewModelStore
}
