package app.allabex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.content.ProductListPage
import app.schedule.TrackingBlockCache
import featureflags.FeatureFlagManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import com.bratebex.android.vc2.model.VPProduct

class AllaBexViewModel(private val flagManager: FeatureFlagManager) : ViewModel() {
    internal val subscriptions: TrackingBlockCache = TrackingBlockCache()
    var productBlock: ProductListPage? = null
    private var hasLoaded: Boolean = false
    private var isPending: Boolean = false
    /**
     * Starts hidden with no frames, so nothing shows until a state is pushed.
     */
    val uiStateFlow: MutableStateFlow<AllaBexUiState> =
        MutableStateFlow(AllaBexUiState(showAllaBex = false, allaBexBlockFrames = emptyList()))
    val uiState: StateFlow<AllaBexUiState> = uiStateFlow
    val visibilityLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val visibilityFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val visibility: StateFlow<Boolean> = visibilityFlow
    private var lastTimestamp: Long = Long.MAX_VALUE
    var isDismissed = false

    init {
        // LiveData starts out null, so seed it to match visibilityFlow's initial false.
        visibilityLiveData.value = false
    }

    fun findProductByGuid(productId: String): VPProduct? {
        // Null both when no block is loaded and when no product matches the guid.
        val products = productBlock?.listBlock?.products ?: return null
        return products.firstOrNull { it.getGuid() == productId }
    }

}
