package products

import com.bratebex.network.dto.VPProduct
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Announces titles the user has just bought, so screens that show them can refresh their state.
 */
object ProductHandler {
    private val purchased = MutableSharedFlow<VPProduct>(extraBufferCapacity = 1)

    val purchasedProducts: SharedFlow<VPProduct> get() = purchased

    fun handlePurchasedProduct(product: VPProduct) {
        purchased.tryEmit(product)
    }
}
