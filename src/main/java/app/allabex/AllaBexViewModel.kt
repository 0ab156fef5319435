package app.allabex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.content.CacheableContent
import app.content.ProductListPage
import app.pagecache.PageHolder
import app.pagecache.PageLoader
import app.pageloader2.PageLoadCallback
import app.schedule.TrackingBlockCache
import app.solrofen.ListBlockLoader
import featureflags.FeatureFlagManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.parentalRating
import com.bratebex.android.vc2.model.productionYear
import com.bratebex.android.vc2.model.readableLength
import com.bratebex.android.vc2.model.series
import com.bratebex.android.vc2.model.synopsis
import com.bratebex.networkV2.api.dto.authorize.VPPlaybackAuthorizationResponse

class AllaBexViewModel(val flagManager: FeatureFlagManager) : ViewModel(), PageLoadCallback<ProductListPage> {
    internal val subscriptions: TrackingBlockCache = TrackingBlockCache()
    var productBlock: ProductListPage? = null
    /** True once the post-play block of this playback has been loaded. */
    var hasLoaded: Boolean = false
        private set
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
    /**
     * The button-order flag, read on first use: true puts the labelled add-to-list button first.
     */
    val gridSpecConfig: Lazy<Any?> = lazy(AllaBexButtonOrderAction(this))
    private val cuePoint = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    /** Emits true once per playback, when it passes the post-play start time (the cue point). */
    val cuePointReached: SharedFlow<Boolean> = cuePoint
    private var cuePointSent = false
    /** The href of the post-play link loading or loaded, so a restart of the same playback keeps it. */
    private var allaBexHref: String? = null
    /** The post-play start time of the playback in ms; Long.MAX_VALUE until one is known. */
    private var lastTimestamp: Long = Long.MAX_VALUE
    var isDismissed = false
    private var pageLoader: PageLoader<ProductListPage>? = null

    init {
        // LiveData starts out null, so seed it to match visibilityFlow's initial false.
        visibilityLiveData.value = false
    }

    fun findProductByGuid(productId: String): VPProduct? {
        // Null both when no block is loaded and when no product matches the guid.
        val products = productBlock?.listBlock?.products ?: return null
        return products.firstOrNull { it.getGuid() == productId }
    }

    /**
     * Loads the post-play block of an authorization that has post-play times and link. The same
     * link is not loaded again; another one, or none (the next playback in this player), ends the
     * last playback's post-play and starts post-play afresh.
     */
    fun loadAllaBex(authorization: VPPlaybackAuthorizationResponse) {
        val link = authorization.links?.allaBexLink?.takeIf { authorization.hasAllaBex() }
        if (link?.href == allaBexHref) return
        pageLoader?.clearListener()
        allaBexHref = link?.href
        productBlock = null
        hasLoaded = false
        isDismissed = false
        cuePointSent = false
        if (visibilityLiveData.value == true) toggleShowVisibility(false)
        uiStateFlow.update { it.copy(allaBexBlockFrames = emptyList()) }
        lastTimestamp = Long.MAX_VALUE
        if (link == null) return
        lastTimestamp = authorization.allaBex.startTime.toLong()
        isPending = true
        pageLoader = PageLoader(CacheableContent(ListBlockLoader(), link, 0L), this).also { it.loadPage() }
    }

    override fun onGetPageSuccess(page: ProductListPage?) {
        isPending = false
        val listBlock = page?.listBlock
        // A page without products leaves post-play unloaded, so it is never shown.
        if (page == null || listBlock == null || !page.hasData()) return
        productBlock = page
        hasLoaded = true
        subscriptions.updateTrackingBlocks(listOf(listBlock))
        uiStateFlow.update { state -> state.copy(allaBexBlockFrames = listBlock.products.map { it.toFrameUiModel() }) }
    }

    override fun onGetPageFailure(pageHolder: PageHolder<ProductListPage>?) {
        isPending = false
    }

    /**
     * Called with each playback position. Past the post-play start time the cue point is reached,
     * and a loaded post-play shows unless the viewer dismissed it.
     */
    fun onPlayerPositionChange(positionMs: Long) {
        if (positionMs < lastTimestamp) return
        if (!cuePointSent) {
            cuePointSent = true
            cuePoint.tryEmit(true)
        }
        if (hasLoaded && !isDismissed && visibilityLiveData.value != true) {
            toggleShowVisibility(true)
        }
    }

    /** Shows or hides post-play: the player reads the LiveData, the screen the UI state. */
    fun toggleShowVisibility(show: Boolean) {
        visibilityLiveData.value = show
        visibilityFlow.value = show
        uiStateFlow.update { it.copy(showAllaBex = show) }
    }

    override fun onCleared() {
        // A load still running no longer reaches this view model.
        pageLoader?.clearListener()
        super.onCleared()
    }
}

/** The frame a post-play card and page show for a product. */
private fun VPProduct.toFrameUiModel(): AllaBexFrameUiModel = AllaBexFrameUiModel(
    productGuid = getGuid(),
    portraitImageUrl = imageModel?.getBoxartUrl(),
    landScapeImageUrl = imageModel?.getLandscapeUrl(),
    heroImageUrl = imageModel?.getHero169Url(),
    title = title,
    imdb = imdb?.rating,
    genre = genre?.firstOrNull(),
    seasons = series?.seasons,
    runtime = readableLength,
    productionYear = productionYear.takeIf { it > 0 }?.toString(),
    parentalRating = parentalRating,
    starred = productUserData?.isStarred == true,
    synopsis = synopsis,
)
