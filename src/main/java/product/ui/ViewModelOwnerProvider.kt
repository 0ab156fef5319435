/*
 * Calls the supplier on each invoke and casts the result to ViewModelStoreOwner; any other type
 * throws.
 */
package product.ui

import androidx.lifecycle.ViewModelStoreOwner
import app.executor.TrackingSupplier

class ViewModelOwnerProvider(private val supplier: TrackingSupplier) : () -> ViewModelStoreOwner {
  override fun invoke() = supplier() as ViewModelStoreOwner
}
