/*
 * Reads the host activity's default view-model creation extras each time it is invoked.
 */
package com.bratebex.android.features.player

import androidx.fragment.app.Fragment

class ActivityExtrasSupplierSecond(private val fragment: Fragment) : Function0<Any?> {
    override fun invoke(): Any? = fragment.requireActivity().defaultViewModelCreationExtras
}
