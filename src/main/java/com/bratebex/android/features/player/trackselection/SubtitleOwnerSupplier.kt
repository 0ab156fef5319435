package com.bratebex.android.features.player.trackselection

import androidx.lifecycle.ViewModelStoreOwner
import suppliers.IndexedSupplier

class SubtitleOwnerSupplier(private val owner: IndexedSupplier) : Function0<ViewModelStoreOwner> {

  /**
   * A supplier result that is not a ViewModelStoreOwner throws ClassCastException.
   */
  override fun invoke(): ViewModelStoreOwner = owner.invoke() as ViewModelStoreOwner
}
