/*
 * Starts collecting download updates for a product flow in the fragment's lifecycle scope. Each
 * call launches a new coroutine, which is cancelled when that lifecycle is destroyed.
 */
package app.schedule

import androidx.lifecycle.lifecycleScope
import com.bratebex.android.vc2.model.VPProduct
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class ScheduleProductObserver(
    private val fragment: StoreSectionFragment
) : (StateFlow<out VPProduct>) -> Unit {

    override fun invoke(productFlow: StateFlow<out VPProduct>) {
        fragment.lifecycleScope.launch { fragment.collectProductDownloads(productFlow) }
    }
}
