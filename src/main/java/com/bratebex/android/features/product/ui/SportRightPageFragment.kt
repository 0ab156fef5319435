/*
 * Shows a sports-rights product page by hosting a SportRightPageRowsFragment child for its rows
 * and a header presenter above them, and reacting to that child's callbacks. loadContent adds the
 * rows child once, records the current page and sends a view event for the product.
 * onProductSelected rebinds the header and picks the background. It reads the visibility of the
 * details area, which onRowChanged shows or hides. The presenter exists from onViewCreated to
 * onDestroyView; outside that span it is null and the null-safe calls skip the header work.
 */
package com.bratebex.android.features.product.ui

import adapter.ContentAdapter
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.add
import androidx.fragment.app.commit
import androidx.leanback.widget.ListRow
import androidx.navigation.fragment.navArgs
import cache.DisplayedItemCache
import com.bratebex.android.R
import com.bratebex.android.core.view.ProductMetadataFlexboxLayout
import com.bratebex.android.features.background.BackgroundViewModel
import com.bratebex.android.features.base.BaseContentFragment
import com.bratebex.network.NavigationLink
import com.bratebex.network.dto.EmptyBlockPlaceholderProduct
import com.bratebex.tracking.data.VPTrackingEvent
import com.bratebex.tracking.dto.VPTrackingContentDto
import com.bratebex.tracking.dto.VPTrackingPageDto
import com.bratebex.tracking.network.model.ContentData
import impression.ImpressionCache
import page.PageType
import payload.TrackingPayloadBuilder
import presenter.ProductHeaderPresenter
import producttracking.productFields
import producttracking.toContentDto
import purchasetracking.PurchaseTrackingHelper
import sportrights.SportRightChildListener
import sportrights.SportRightPageArgs
import tracker.TrackerProvider
import trackingmapper.TrackingMapper
import viewholder.ProductHeaderViewHolder
import viewtracking.ViewTrackingHelper
import viewutil.ViewVisibility

class SportRightPageFragment : BaseContentFragment(),
    SportRightPageRowsFragment.PageRowsListener {
    private val productViewModel: SportRightPageArgs by navArgs()
    private val backgroundViewModel: BackgroundViewModel by activityViewModels()
    /**
     * Added to childFragmentManager.p in onAttach and removed in onDetach, so it is registered
     * only while the fragment is attached.
     */
    private val backStackListener: SportRightChildListener = SportRightChildListener(this)

    override fun getLayoutResId(): Int {
        return 2131624044
    }

    override fun onAttach(context: Context) {
        // Registration happens before super.onAttach runs.
        PurchaseTrackingHelper.register(this)
        super.onAttach(context)
        childFragmentManager.p.add(this.backStackListener)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        ViewTrackingHelper.attach(this)
        val headerViewHolder = ProductHeaderViewHolder(view.findViewById(2131428815))
        (headerViewHolder.metadataView as ProductMetadataFlexboxLayout).setMaxLine(2)
        presenter = ProductHeaderPresenter(this, viewHolder = headerViewHolder)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter's host and view holder are cleared before it is dropped, so the presenter
        // keeps no reference to the destroyed view or this fragment.
        val currentPresenter = presenter
        if (currentPresenter != null) {
            currentPresenter.host = null
            currentPresenter.viewHolder = null
        }
        presenter = null
    }

    override fun onDetach() {
        super.onDetach()
        childFragmentManager.p.remove(this.backStackListener)
    }

    override fun onStop() {
        super.onStop()
        // The shared displayed-item cache is emptied whenever the page stops.
        DisplayedItemCache.items.clear()
    }

    override fun loadContent() {
        var childFragment = childFragmentManager.findFragmentById(2131428746)
        // Any fragment in that container other than the rows fragment is treated as absent, so the
        // rows child is added only when none exists yet, for example not again after a reload.
        if (childFragment !is SportRightPageRowsFragment) {
            childFragment = null
        }
        if (childFragment as? SportRightPageRowsFragment == null) {
            childFragmentManager.commit {
                add<SportRightPageRowsFragment>(
                    R.id.page_content,
                    args = bundleOf(Pair(
                        "product",
                        productViewModel.product,
                    ))
                )
            }
        }
        val productFieldList = productFields
        val pageType = PageType.SPORTS_RIGHTS.value
        val product = productViewModel.product
        val pageDto = VPTrackingPageDto(title = product?.title, pageType = pageType)
        // A null product gives a null content DTO, which selects the plain VIEW_DISPLAYED event
        // below.
        val contentDto = product?.toContentDto(contentLayout = VPTrackingContentDto.Creative(
                VPTrackingContentDto.Creative.CreativeSize.X_LARGE,
                VPTrackingContentDto.Creative.CreativePresentation.PAGE,
                VPTrackingContentDto.Creative.CreativeBackgroundType.NO,
                VPTrackingContentDto.Creative.CreativeBackground.NO_BACKGROUND,
                emptyList()
            ))
        TrackerProvider.setCurrentPage(pageDto)
        val impressionCache = ImpressionCache.get("impression-cache")
        // The shared impression cache is emptied before the page-view event is sent.
        impressionCache?.let { (it as MutableMap<*, *>).clear() }
        if (contentDto != null) {
            // The mapped content data takes houseId as both its contentId and its houseId, and is
            // sent together with a payload built from it.
            val contentData = TrackingMapper.toContentData(
                contentDto,
                ContentData.ContentDataType.VIEW
            ).copy(contentId = contentDto.houseId, houseId = contentDto.houseId)
            TrackerProvider.tracker().track(
                VPTrackingEvent.VIEW_DISPLAYED_CONTENT,
                listOf(
                    contentData,
                    TrackingPayloadBuilder.build(contentData)
                )
            )
        } else {
            // Without a product, only the bare display event is sent, with no content data.
            TrackerProvider.tracker().track(
                VPTrackingEvent.VIEW_DISPLAYED,
                emptyList()
            )
        }
    }

    override fun getContentAdapter(): ContentAdapter {
        return ContentAdapter()
    }

    override fun onProductSelected(obj: Any?) {
        val currentPresenter = this.presenter
        // The header is rebound first, even for the placeholder, which then only restores the
        // default background.
        currentPresenter?.bind(obj, false)
        if (obj is EmptyBlockPlaceholderProduct) {
            backgroundViewModel.setBackground(backgroundViewModel.defaultBackground)
            return
        }
        val latestPresenter = this.presenter
        if (latestPresenter != null) {
            val view = latestPresenter.viewHolder?.detailsContainer
            // The background follows the selected item only while the details are visible.
            if (view != null && view.visibility == 0) {
                val viewModel = backgroundViewModel
                viewModel.setBackground(backgroundLoadRequestConverter.convert(obj))
                return
            }
        }
        // Reached when there is no presenter, the details container is missing or it is not
        // visible.
        backgroundViewModel.resetBackground()
    }

    override fun onRowChanged(row: ListRow?) {
        // A null row or a row without an adapter changes nothing.
        val rowAdapter = row?.adapter ?: return
        // A row holding a single navigation link hides the details area.
        if (!(rowAdapter.size() == 1 && rowAdapter.get(0) is NavigationLink)) {
            val latestPresenter = this.presenter
            val view = latestPresenter?.viewHolder?.detailsContainer ?: return
            ViewVisibility.show(view)
            return
        }
        // When the presenter or its details container is missing, the hide step is skipped without
        // error.
        val currentPresenter = this.presenter
        currentPresenter?.viewHolder?.detailsContainer?.let {
            ViewVisibility.hide(it)
        }
    }
}
