/*
 * Adapts a product-flow callback: each call starts a coroutine in the fragment's lifecycleScope
 * that runs observeProductDownloadState, so the coroutine is cancelled when that lifecycle is
 * destroyed.
 */
package app.schedule

import androidx.lifecycle.lifecycleScope
import com.bratebex.android.vc2.model.VPProduct
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ProductFlowHandler(private val fragment: SectionFragment) : Function1<StateFlow<VPProduct>, Unit> {
    override fun invoke(productFlow: StateFlow<VPProduct>) {
        fragment.lifecycleScope.launch {
            fragment.observeProductDownloadState(productFlow)
        }
    }
}
