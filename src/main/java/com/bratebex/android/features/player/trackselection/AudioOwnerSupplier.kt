package com.bratebex.android.features.player.trackselection

import androidx.lifecycle.ViewModelStoreOwner
import producers.IndexedProducer

/**
 * Casts whatever the producer returns. A value that is not an owner throws ClassCastException.
 */
class AudioOwnerSupplier(private val owner: IndexedProducer) : Function0<ViewModelStoreOwner> {

  override fun invoke() = owner.invoke() as ViewModelStoreOwner
}
