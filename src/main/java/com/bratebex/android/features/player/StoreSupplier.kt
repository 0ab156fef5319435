/*
 * Returns the lazily resolved owner's view-model store; the first call initializes the owner.
 */
package com.bratebex.android.features.player

import androidx.lifecycle.ViewModelStoreOwner

class StoreSupplier(private val owner: Lazy<ViewModelStoreOwner>) : Function0<Any?> {
    override fun invoke(): Any? = owner.value.viewModelStore
}
