/*
 * Casts the wrapped function's result to ViewModelStoreOwner; a result of any other type throws
 * ClassCastException.
 */
package com.bratebex.android.features.player.trackselection

import androidx.lifecycle.ViewModelStoreOwner

class SubtitleOwnerSupplier(private val owner: () -> Any) : Function0<ViewModelStoreOwner> {

  override fun invoke(): ViewModelStoreOwner = owner.invoke() as ViewModelStoreOwner
}
