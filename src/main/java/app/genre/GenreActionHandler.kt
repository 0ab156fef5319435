/*
 * Turns each GenreAction from the genre screen into work against the fragment and its view model:
 * paging and impression tracking on scroll, click tracking plus opening a product screen, tracking
 * updates on tab change, page reporting and back navigation. It keeps no state of its own and
 * reads the view model's current blocksState on every action, so each result follows whatever the
 * view model holds at that moment.
 */
package app.genre

import androidx.lifecycle.viewModelScope
import app.executor.TrackingFacade
import app.tracking2.TrackingEvents
import app.tracking2.TrackingMapper
import app.util2.LoadState as UtilLoadState
import com.bratebex.android.tracking.mappers.TrackingPage
import com.bratebex.android.vc2.activity.VPProductActivity
import com.bratebex.tracking.dto.VPTrackingBlockDto
import com.bratebex.tracking.dto.VPTrackingPageDto
import kotlinx.coroutines.launch

/**
 * Implements a function type, so an instance can be passed straight in as the onAction callback.
 */
class GenreActionHandler(private val fragment: SingleGenreFragment) : (GenreAction) -> Unit {
    override operator fun invoke(action: GenreAction) {
        val viewModel = fragment.viewModel
        when (action) {
            is GenreAction.VisibleItemsChange -> {
                val pageState = viewModel.blocksState.value
                val currentBlock = pageState.blocks?.get(action.pageIndex)
                val nextPage = currentBlock?.nextPage
                // Request the next page once the visible items come within six of the end.
                if (
                    nextPage != null &&
                    action.visibleItemCount > action.totalItemCount - 6 &&
                    viewModel.loadingState.value == LoadState.Idle
                ) {
                    // For example, with 20 items loaded, a visibleItemCount of 15 is above 14 and
                    // starts a load. The Idle check keeps a second load from starting while one is
                    // running.
                    viewModel.viewModelScope.launch {
                        viewModel.NextPageLoader(nextPage, action.pageIndex)
                    }
                }

                // Builds the inclusive range from firstVisibleItem to visibleItemCount; for
                // example, 3 and 7 give [3, 4, 5, 6, 7]. These are reported as impression
                // positions.
                val productKeys = listOf(action.firstVisibleItem..action.visibleItemCount).flatten()
                // Nothing is tracked when blocks are null or the block has no id.
                viewModel.blocksState.value.blocks?.get(action.pageIndex)?.id?.let {
                    TrackingEvents.trackImpressionsInPositions(
                        it,
                        productKeys
                    )
                }
            }

            is GenreAction.ProductClicked -> {
                // The tab index picks the block, and the product is then matched by id among that
                // block's products.
                val block =
                    viewModel.blocksState.value.blocks?.get(action.selectedTabIndex)
                val product = block?.products?.find { it.productId == action.product.id }
                // Click tracking needs both the block and the matching product, and is skipped
                // without them. The navigation below still runs either way.
                if (product != null && block != null) {
                    TrackingFacade.trackBlockClick(
                        VPTrackingBlockDto(
                            block.id,
                            block.position,
                            block.type,
                            block.title,
                            listOf(
                                VPTrackingBlockDto.BlockCreativeType.STANDARD,
                                VPTrackingBlockDto.BlockCreativeType.GRID
                            )
                        ),
                        TrackingMapper.buildContentDtoOrDefault(product)
                    )
                }
                // requireActivity and requireContext throw if the fragment is not attached.
                fragment.requireActivity().startActivity(
                    VPProductActivity.newIntent(
                        fragment.requireContext(),
                        action.product.productUrl.href
                    )
                )
            }

            is GenreAction.TabSelected -> {
                // Passes the whole current block list; nothing happens while blocks are null.
                viewModel.blocksState.value.blocks?.let { blocks ->
                    viewModel.lock.updateTrackingBlocks(blocks)
                }
            }

            is GenreAction.PageDisplayed -> {
                val pageTrackingInfo: TrackingPage? = fragment.trackingPage.value
                val section = pageTrackingInfo?.section
                val subSection = pageTrackingInfo?.subSection
                val tagId = viewModel.blocksState.value.tagId
                // The loaded page's own tracking type is used first, and the fragment's
                // trackingPage value is only the fallback.
                val pageType =
                    viewModel.blocksState.value.pageTrackingInfo?.type ?: pageTrackingInfo?.pageType
                val title = pageTrackingInfo?.title
                TrackingFacade.updatePage(
                    VPTrackingPageDto(
                        section,
                        subSection,
                        title,
                        tagId,
                        pageType,
                        false,
                    )
                )
                // The fragment is marked successful once the page has been reported.
                fragment.updateStatus(UtilLoadState.SUCCESSFUL)
            }

            is GenreAction.BackPressed -> {
                // If the fragment has no activity, the back press is not dispatched.
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }
}
