/*
 * Provides CreationExtras for the audio view model: the lazy owner's defaults if it has them, else
 * CreationExtras.Empty.
 */
package com.bratebex.android.features.player.trackselection

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class AudioExtrasSupplier(private val owner: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {

  override fun invoke() =
    (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
