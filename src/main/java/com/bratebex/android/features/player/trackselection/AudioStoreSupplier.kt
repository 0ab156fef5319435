/*
 * Returns the lazy owner's ViewModelStore, so the view model lives in and is shared through that
 * store.
 */
package com.bratebex.android.features.player.trackselection

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class AudioStoreSupplier(private val owner: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {

  override fun invoke() = owner.value.viewModelStore
}
