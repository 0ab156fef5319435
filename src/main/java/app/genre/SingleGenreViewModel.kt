/*
 * Holds a genre page's block and error state and derives the UI model the screen observes. Raw
 * state goes into blocksState, and uiState maps each update to Loading, the stored error, or a
 * PageLoaded model of list blocks and product cards. Sharing starts lazily on the first collector,
 * keeps running for the ViewModel scope and begins at Loading. loadingState is a separate Compose
 * state starting at Idle and takes no part in that mapping.
 */
package app.genre

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.schedule.TrackingBlockCache
import com.bratebex.android.vc2.model.isTypeSeriesOrEpisode
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.VPProductUtils
import com.bratebex.android.vc2.utility.BratebexApplication
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import logintv.isTablet
import ui.model.ListBlockUiModel
import ui.model.ProductUiModel
import ui.model.SingleGenrePageUiModel

class SingleGenreViewModel (
    internal val repository: GenreBlocksUseCase,
    internal val config: GenreRemoteSource
) : ViewModel() {

    internal val lock = TrackingBlockCache()

    /**
     * Starts from a default GenrePageState; uiState decides what to show from its error and blocks
     * fields only.
     */
    internal val blocksState: MutableStateFlow<GenrePageState> =
        MutableStateFlow(GenrePageState())

    val loadingState: MutableState<LoadState> = mutableStateOf(LoadState.Idle)

    /**
     * Page state → UI state mapping
     */
    val uiState: StateFlow<GenreUiState> =
        blocksState
            .map { state: GenrePageState ->
                when {
                    // Error is checked first, so a stored error wins even when blocks are present.
                    state.error != null -> state.error
                    // A null blocks list without an error means still loading. Otherwise blocks
                    // with no products are dropped, so block positions in the UI model can differ
                    // from those in blocksState, and pager pages index the filtered list.
                    state.blocks == null -> GenreUiState.Loading
                    else -> GenreUiState.PageLoaded(
                        singleGenrePageUiModel = SingleGenrePageUiModel(
                            title = state.title,
                            blocks = ArrayList(state.blocks
                                .filter { block ->
                                    block.products.isNotEmpty()
                                }.map { block ->
                                     ListBlockUiModel(
                                        id = block.id,
                                        title = block.title,
                                        nextPageUrl = block.nextPage,
                                        products = ArrayList(block.products.map { prod: VPProduct ->
                                            val prodId = prod.productId
                                            // Tablets get the 169 cover-art URL and other devices
                                            // the 23 one; when the application instance is null
                                            // the comparison with true fails and the 23 URL is
                                            // used.
                                            val imgUrl =
                                                if (BratebexApplication.instance
                                                        ?.isTablet() == true
                                                ) {
                                                    prod.imageModel.getCoverart169Url()
                                                } else {
                                                    prod.imageModel.getCoverart23Url()
                                                }
                                            // Series and episode products are never marked
                                            // watched, whatever their progress data says.
                                            val isWatched =
                                                !prod.isTypeSeriesOrEpisode &&
                                                        prod.productUserData.productProgressData.isWatched
                                            val progress =
                                                prod.productUserData.productProgressData.watchedPercentage
                                            // Percentages of zero or below become null so no
                                            // progress is shown; otherwise the value is scaled to
                                            // a fraction, e.g. 45 becomes 0.45.
                                            val progressFloat =
                                                if (progress <= 0) null else progress / 100f
                                            ProductUiModel(
                                                id = prodId,
                                                imageUrl = imgUrl,
                                                progress = progressFloat,
                                                isWatched = isWatched,
                                                productUrl = prod.link,
                                                badgeText = VPProductUtils.getProductBadgeText(prod),
                                                badgeType = VPProductUtils.getProductBadgeType(prod)
                                            )
                                        })
                                    )
                                })
                        )
                    )
                }
            }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Lazily,
                initialValue = GenreUiState.Loading
            )
}
