/*
 * Provides CreationExtras for the subtitle view model: the lazy owner's defaults when available,
 * else CreationExtras.Empty.
 */
package com.bratebex.android.features.player.trackselection

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class SubtitleExtrasSupplier(private val owner: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {

  override fun invoke() =
    (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
