/*
 * Returns the store of the lazily resolved owner, resolving that owner on the first call.
 */
package product.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
  override fun invoke() = ownerLazy.value.viewModelStore
}
