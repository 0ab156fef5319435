/*
 * Supplies creation extras from the lazily resolved owner, and falls back to CreationExtras.Empty
 * when that owner has no default ViewModel provider factory.
 */
package product.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
  override fun invoke() =
    (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
      ?: CreationExtras.Empty
}
