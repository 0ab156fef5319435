/*
 * Shows a store section whose block list gets a TVOD category header and whose categories feed a
 * category view model. populatePage passes the page to the base class, then publishes its
 * categories. setupBlocks copies the page's blocks into a list the fragment owns, toggles the
 * header in that list and builds the adapter once; later calls only refresh it. Downloads are
 * matched to a product by guid and written back into that product's state flow.
 */
package app.schedule

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import app.blocks.SectionBlockAdapter
import app.compose.theme.PlayerSessionViewModel
import app.content.FeatureboxPage
import app.download2.DownloadViewModel
import app.download2.UiDownloadModel
import app.image.ImageLayout
import app.image.ImageSizes
import app.resources.LayoutIds
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.block.TVODHeaderBlock
import com.bratebex.android.vc2.model.block.VPBlock
import com.bratebex.android.vc2.model.updateProgressFromSavedProduct
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import logintv.isTablet

class StoreSectionFragment : HiltBaseFragmentB() {

    /**
     * This list is the one passed to the adapter, and it is cleared and refilled on every
     * setupBlocks call.
     */
    private val blocks = ArrayList<VPBlock>()
    /**
     * The header's position is 0 unless the first setupBlocks call sees a page that has a
     * featurebox first, in which case it is 1.
     */
    private var headerInsertIndex = 0

    override fun isContentLoaded(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a category view model, no category selection is observed.
        getCategoryViewModel()?.run {
            selectedCategory.observe(viewLifecycleOwner, CategoryCallbackAdapter(this@StoreSectionFragment)::invoke)
        }
    }

    override fun populatePage(page: FeatureboxPage) {
        super.populatePage(page)

        // An empty category list is not passed on, so the view model is never handed an empty list
        // from here.
        if (page.categories.isNotEmpty()) {
            getCategoryViewModel()?.setCategories(page.categories)
        }
    }

    override fun getExtraTopOffset(): Int {
        val context = getContext() ?: return 0
        val heroBannerHeight = ImageSizes(context).sizeFor(
            if (requireContext().isTablet())
                ImageLayout.LANDSCAPE_FULLWIDTH else ImageLayout.PORTRAIT_FULLWIDTH_TALL
        )

        val tv = TypedValue()
        return if (context.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            // As in the hero section, the offset is the banner height less the action bar height,
            // or the full banner height when the attribute can't be resolved.
            heroBannerHeight - TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
        } else {
            heroBannerHeight
        }
    }

    override fun getLayoutResId(): Int = LayoutIds.fragment_featurebox_section

    override fun setupBlocks(page: FeatureboxPage) {
        // The page's blocks are handed to tracking before they are copied.
        trackingBlocks.updateTrackingBlocks(page.blocks)
        blocks.clear()
        blocks.addAll(page.blocks)
        // The header is placed on every call, at the index the first call chose; the visibility
        // helper and adapter are only set up on the first call.
        if (adapter == null && page.hasFeatureboxFirst()) {
            // For example, a first page of [featurebox, A, B] gives index 1 and the list
            // [featurebox, header, A, B]; otherwise the header goes to the top.
            headerInsertIndex = 1
        }
        val noBlurredImageUrls = ArrayList<String>()
        val header = TVODHeaderBlock("tvod_header", "category-header", "", "", "tvod-header", noBlurredImageUrls, headerInsertIndex)

        // The header block is toggled: an existing one is removed, otherwise it is inserted
        if (blocks.contains(header)) {
            // Because blocks was just refilled from page.blocks, a match here means the page
            // itself carried a block equal to this new header.
            blocks.remove(header)
        } else {
            blocks.add(headerInsertIndex, header)
        }
        // On later calls, the existing adapter is told the whole list changed; on the first call
        // adapter is still null, so this does nothing.
        adapter?.notifyDataSetChanged()
        if (adapter == null) {
            // Everything in this branch runs once, and it needs playerSessionViewModel to be
            // usable when the first page arrives.
            val playerSession = playerSessionViewModel.playerSession
            val eventForwarder = playerSession.eventForwarder
            // The TVOD header's category picker opens the list selector, as the toolbar picker does.
            val selectedAction = { ListSelectorClickListener(this).onClick(null) }
            val sectionOpener = ScheduleSectionOpener(this)
            val productObserver = ScheduleProductObserver(this)
            val viewBinder = playerSession.viewBinder

            adapter = SectionBlockAdapter(
                this, blocks, this, this, selectedAction,
                null, this, eventForwarder, viewBinder,
                sectionOpener, productObserver
            )
            recyclerView?.apply {
                setHasFixedSize(false)
                adapter = this@StoreSectionFragment.adapter
                // Visibility tracking is started only here, with the adapter already attached to
                // the list.
                blockVisibility.postVisibilityCheck(this)
            }
        }
    }

    suspend fun collectProductDownloads(productFlow: StateFlow<out VPProduct>) {
        // Suspends while collecting downloadedContent for as long as that flow emits and the
        // calling coroutine is active; each emission goes to a ProductCollector for this product
        // flow.
        val downloadViewModel = this.downloadViewModel
        val flow = downloadViewModel.downloadedContent
        val collector = ProductCollector(productFlow)
        flow.collect(collector)
    }

    /**
     * Keeps one product's download progress in step with the download list by filtering each
     * emission on that product's guid.
     */
    class ProductCollector(private val productFlow: StateFlow<out VPProduct>) : FlowCollector<UiDownloadModel> {
        override suspend fun emit(value: UiDownloadModel) {
            val downloads = value.downloadedContents
            val matchedDownloads = ArrayList<UiDownloadModel.UiDownloadContent>()
            for (download in downloads) {
                if (download.guid == productFlow.value.guid) {
                    matchedDownloads.add(download)
                }
            }

            // Several entries can share the guid, but only the first one is used.
            val firstMatch = matchedDownloads.firstOrNull()
            if (firstMatch != null) {
                // No match leaves the flow untouched. The flow passed in must be a
                // MutableStateFlow, or the cast below throws ClassCastException.
                val updatedProduct = productFlow.value.updateProgressFromSavedProduct(firstMatch)
                (productFlow as MutableStateFlow<VPProduct>).value = updatedProduct
            }
        }
    }
}
