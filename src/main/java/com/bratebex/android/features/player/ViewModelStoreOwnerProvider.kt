/*
 * Exposes the fragment from the wrapped provider as a ViewModelStoreOwner, calling the provider on
 * each invoke.
 */
package com.bratebex.android.features.player

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(
    private val provider: () -> Fragment
) : () -> ViewModelStoreOwner {
    override fun invoke() = provider()
}
