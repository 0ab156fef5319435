/*
 * Supplies the lazily resolved owner's default CreationExtras when it offers them, and
 * CreationExtras.Empty otherwise.
 */
package com.bratebex.android.features.player

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class PlayerExtrasSupplier(private val owner: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {

  override fun invoke() =
    (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
