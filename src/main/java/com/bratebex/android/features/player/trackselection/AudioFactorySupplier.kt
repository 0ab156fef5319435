/*
 * Chooses the ViewModel factory for the audio screen. It uses the lazy owner's default factory
 * when the owner offers one, and falls back to the given fragment's default factory.
 */
package com.bratebex.android.features.player.trackselection

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class AudioFactorySupplier(
  private val owner: Lazy<ViewModelStoreOwner>,
  private val fragment: Fragment,
) : Function0<ViewModelProvider.Factory> {

  override fun invoke() =
    (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
      ?: fragment.defaultViewModelProviderFactory
}
