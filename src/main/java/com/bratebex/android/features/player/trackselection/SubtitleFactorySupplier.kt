/*
 * Chooses the ViewModel factory for the subtitle screen. It takes the lazy owner's default factory
 * when the owner provides one, and otherwise the given fragment's default factory.
 */
package com.bratebex.android.features.player.trackselection

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class SubtitleFactorySupplier(
  private val owner: Lazy<ViewModelStoreOwner>,
  private val fragment: Fragment,
) : Function0<ViewModelProvider.Factory> {

  override fun invoke() =
    (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
      ?: fragment.defaultViewModelProviderFactory
}
