/*
 * Resolves the lazy owner on first use, and on each call returns the viewModelStore of that owner.
 */
package com.bratebex.android.features.player

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke() = owner.value.viewModelStore
}
