/*
 * Exposes the supplied fragment as a ViewModelStoreOwner, which every Fragment implements.
 */
package com.bratebex.android.features.player

import androidx.lifecycle.ViewModelStoreOwner

class OwnerSupplier(private val fragmentSupplier: FragmentSupplier) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = fragmentSupplier.invoke()
}
