/*
 * Returns the fragment's arguments bundle and throws IllegalStateException when the fragment has
 * no arguments.
 */
package com.bratebex.android.features.player

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsSupplier(private val fragment: Fragment) : Function0<Bundle> {
    override fun invoke(): Bundle =
        fragment.arguments ?: throw IllegalStateException("Fragment ${fragment} has null arguments")
}
