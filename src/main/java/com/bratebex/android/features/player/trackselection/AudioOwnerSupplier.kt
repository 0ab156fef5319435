/*
 * Casts the wrapped function's result to ViewModelStoreOwner; any other result throws
 * ClassCastException.
 */
package com.bratebex.android.features.player.trackselection

import androidx.lifecycle.ViewModelStoreOwner

class AudioOwnerSupplier(private val owner: () -> Any) : Function0<ViewModelStoreOwner> {

  override fun invoke() = owner.invoke() as ViewModelStoreOwner
}
