/*
 * Supplies the ViewModel creation extras from a lazily resolved owner, so that the owner is looked
 * up only when the extras are first requested.
 */
package com.bratebex.android.features.player

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(private val owner: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Reading owner.value resolves the Lazy, and an owner without a default factory yields
        // CreationExtras.Empty.
        return when (val value = owner.value) {
            is HasDefaultViewModelProviderFactory -> value.defaultViewModelCreationExtras
            else -> CreationExtras.Empty
        }
    }
}
