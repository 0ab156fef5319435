package product.ui

import com.bratebex.android.vc2.model.VPProduct
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Suspending callback an episode row runs while attached: it may publish updated products (such
 * as new watch progress) into the flow the row collects.
 */
typealias ProductCollectCoroutine = suspend (MutableStateFlow<VPProduct?>) -> Unit
