/*
 * Returns the lazy owner's ViewModelStore, so the subtitle view model is kept in that owner's
 * store.
 */
package com.bratebex.android.features.player.trackselection

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class SubtitleStoreSupplier(private val owner: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {

  override fun invoke() = owner.value.viewModelStore
}
