package com.bratebex.android.features.sports.view

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.leanback.app.VerticalGridSupportFragment
import androidx.leanback.widget.BrowseFrameLayout
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import blocks.fromBlockType
import com.bratebex.android.R
import com.bratebex.android.features.background.BackgroundViewModel
import com.bratebex.android.features.sports.adapters.SportScheduleRowsAdapter
import com.bratebex.android.features.tracking.SportsTableauTracking
import com.bratebex.debugpreferences.DebugPref
import com.bratebex.network.dto.VPProduct
import com.bratebex.tracking.dto.VPTrackingBlockDto
import com.bratebex.tracking.dto.VPTrackingContentDto
import com.bratebex.tracking.dto.VPTrackingContentDto.ContentLayout.Background.NO_BACKGROUND
import com.bratebex.tracking.dto.VPTrackingContentDto.ContentLayout.Badge.NO
import com.bratebex.tracking.dto.VPTrackingContentDto.ContentLayout.Orientation.LANDSCAPE
import com.bratebex.tracking.dto.VPTrackingContentDto.ContentLayout.Size.SMALL
import com.bratebex.tracking.dto.VPTrackingPageDto
import com.bratebex.tracking.dto.VPTrackingUiDto
import com.bratebex.tracking.dto.VPTrackingUiDto.Action.OPEN
import com.bratebex.tracking.dto.VPTrackingUiDto.Action.PLAY
import com.bratebex.tracking.dto.VPTrackingUiDto.Element.FRAME
import com.bratebex.tracking.dto.VPTrackingUiDto.EventType.CLICK
import com.bratebex.tracking.dto.VPTrackingUiDto.Location.SPORT_TABLEAU
import com.bratebex.tracking.dto.VPTrackingUiDto.Source.CONTENT
import com.bratebex.tracking.dto.VPTrackingUiDto.Source.PRODUCT
import common.PurchaseObserverWrapper
import common.PurchaseUiModelMapper
import util.autoCleared
import common.isPlayable
import confirmation.ConfirmationViewModel
import focus.setupFocus
import injection.FragmentInjector
import items.SportHeader
import logging.debug
import mappers.toTrackingContent
import org.joda.time.DateTime
import playback.PlayableArgs
import player.PlaybackOrigin
import presenters.ProductPresenter
import presenters.SportFooterPresenter
import presenters.SportHeaderPresenter
import presenters.SportSectionPresenter
import product.ProductOpenArgs
import rows.SportFooter
import rows.SportSection
import schedule.SportScheduleViewModel
import selection.SportRowsAdapterFactory
import tracker.TrackerProvider
import trackingtypes.PageKind
import trackingtypes.PageType
import trackingtypes.TableauType
import kotlin.math.ceil

class SportEpgFragment(
    private val viewModelFactory: ViewModelProvider.Factory,
    private val activityNavigator: PurchaseUiModelMapper
) :
    VerticalGridSupportFragment(),
    SportTrackingListener {

    /**
     * If the argument is missing, the empty string is used both as the schedule map key and in the
     * request.
     */
    private val url by lazy { arguments?.getString(ARG_URL) ?: "" }
    private lateinit var parentSportScheduleInteractor: ParentSportScheduleInteractor

    private var rowsAdapter: SportScheduleRowsAdapter by autoCleared()

    private val sportsViewModel by viewModels<ConfirmationViewModel> { viewModelFactory }
    private val scheduleViewModel by viewModels<SportScheduleViewModel> { viewModelFactory }

    private var browseFrame: BrowseFrameLayout? = null

    private val backgroundViewModel: BackgroundViewModel by activityViewModels()

    private val rowsAdapterFactory by lazy { SportRowsAdapterFactory() }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws if this fragment is not nested in a parent that implements
        // ParentSportScheduleInteractor.
        parentSportScheduleInteractor = requireParentFragment() as ParentSportScheduleInteractor
    }

    override fun onStart() {
        super.onStart()
        // The listener is reattached on every start. If the view has not been created yet, this
        // does nothing.
        view?.findViewById<BrowseFrameLayout>(R.id.sports_fragment_root)?.onFocusSearchListener =
            parentSportScheduleInteractor
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The grid presenter is set in onCreate so that it already exists when the base class
        // builds the grid view in onCreateView.
        gridPresenter = SportGridPresenter(
            requireActivity()
                .let {
                    val metrics = DisplayMetrics()
                    it.windowManager.defaultDisplay.getMetrics(metrics)
                    // Converts the row height from pixels to dp, rounding up so the value never
                    // ends up smaller than the actual row. For example, 301 px at density 1.5
                    // gives 200.67, which becomes 201.
                    ceil(
                        resources.getDimensionPixelSize(R.dimen.sport_row_height) /
                            metrics.density
                    ).toInt()
                }
        )
        // Runs once per fragment instance, not again each time the view is recreated.
        TrackerProvider.trackPage(
            VPTrackingPageDto(
                PageType.SPORT.value,
                PageKind.SPORT.value,
                tableauType = TableauType.SPORT_TABLEAU.value
            ),
            null
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the grid with the EPG theme overlay applied
        val setTheInflater = LayoutInflater.from(
            ContextThemeWrapper(
                requireContext(),
                R.style.ThemeOverlay_Bratebex_Sports_EpgLayoutInjector
            )
        )
        return super.onCreateView(setTheInflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        FragmentInjector.inject(this)

        backgroundViewModel.refresh()

        browseFrame = view.findViewById(R.id.sports_fragment_root)

        view.findViewById<View>(R.id.content_container).setupFocus()

        sportsViewModel.purchaseEvents.observe(
            viewLifecycleOwner,
            PurchaseObserverWrapper(::onPurchaseEvent)
        )

        // When there is no entry for this url, or the entry has no data, the content is replaced
        // with an empty list rather than kept.
        scheduleViewModel.scheduleLiveData.observe(viewLifecycleOwner) {
            rowsAdapterFactory.updateContent(
                it.schedule[this.url]?.data?.mapToSportsAdapterModel() ?: emptyList()
            )
        }

        // The request is sent after the observer is registered. Each recreated view asks again
        // from the current time.
        scheduleViewModel.scheduleRequest.value =
            SportScheduleViewModel.ScheduleRequest(url, DateTime.now())
    }

    // Hands purchase events over to the activity navigator
    private fun onPurchaseEvent(event: Any) {
        // Throws if the fragment is no longer attached to an activity.
        activityNavigator.navigate(requireActivity(), event)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        rowsAdapter = SportScheduleRowsAdapter(
            ClassPresenterSelector().apply {
                // Header, section and footer rows are drawn without a leanback row header and
                // without a dimming effect when selected.
                SportHeaderPresenter().apply {
                    headerPresenter = null
                    selectEffectEnabled = false
                }.also { addClassPresenter(SportHeader::class.java, it) }

                SportSectionPresenter().apply {
                    headerPresenter = null
                    selectEffectEnabled = false
                }.also { addClassPresenter(SportSection::class.java, it) }

                SportFooterPresenter().apply {
                    headerPresenter = null
                    selectEffectEnabled = false
                }.also { addClassPresenter(SportFooter::class.java, it) }

                addClassPresenter(VPProduct::class.java, ProductPresenter())
            }
        ).also {
            // The handler binds to the looper of the thread running onActivityCreated, which is
            // the main thread.
            it.handler = Handler()
            // The adapter receives this fragment's lifecycle events, not those of the view.
            lifecycle.addObserver(it)
        }
        adapter = rowsAdapter
        onItemViewSelectedListener = rowsAdapterFactory
        // Clicks are reported back to this fragment through SportTrackingListener before any
        // navigation happens.
        onItemViewClickedListener = ItemClickListener(this)
    }

    /**
     * Returns the index of the first playable product or -1 if none is found.
     */
    fun indexOfFirstPlayableProduct(): Int =
        rowsAdapter.unmodifiableList<Any>().indexOfFirst {
            // Headers, sections and footers never count, so the returned index is a position in
            // the full mixed list.
            when (it) {
                !is VPProduct -> false
                else -> it.isPlayable()
            }
        }

    override fun onProductOpened(product: VPProduct) {
        // Throws if the product has no position. When the list block argument is absent, the block
        // id and title are null.
        TrackerProvider.trackBlock(
            block = createBlockTracking(
                product.position!!,
                this.arguments?.getParcelable(ARG_LIST_BLOCK)
            ),
            tracking = product.toTrackingContent(
                VPTrackingContentDto.ContentLayout(
                    size = SMALL,
                    orientation = LANDSCAPE,
                    badge = NO,
                    background = NO_BACKGROUND
                )
            ),
            block_interaction = VPTrackingUiDto(
                component = product.title,
                location = SPORT_TABLEAU,
                action = OPEN,
                source = PRODUCT,
                eventType = CLICK,
                element = FRAME
            )
        )
    }

    /**
     * Same as onProductOpened, but the action is recorded as PLAY with CONTENT as the source.
     */
    override fun onProductPlayed(product: VPProduct) {
        TrackerProvider.trackBlock(
            block = createBlockTracking(
                product.position!!,
                this.arguments?.getParcelable(ARG_LIST_BLOCK)
            ),
            tracking = product.toTrackingContent(
                VPTrackingContentDto.ContentLayout(
                    size = SMALL,
                    orientation = LANDSCAPE,
                    badge = NO,
                    background = NO_BACKGROUND
                )
            ),
            block_interaction = VPTrackingUiDto(
                component = product.title,
                location = SPORT_TABLEAU,
                action = PLAY,
                source = CONTENT,
                eventType = CLICK,
                element = FRAME
            )
        )
    }

    class ItemClickListener(private val trackingHandler: SportTrackingListener) :
        OnItemViewClickedListener {
        override fun onItemClicked(
            itemViewHolder: Presenter.ViewHolder?,
            item: Any?,
            rowViewHolder: RowPresenter.ViewHolder?,
            row: Row?
        ) {
            debug(
                msg =
                "onItemClicked() called with: itemViewHolder = [$itemViewHolder], item = [$item], rowViewHolder = [$rowViewHolder], row = [$row]"
            )

            // Only sport products react to clicks. All other items and nulls are ignored.
            if ((item as? VPProduct)?.isTypeSport() != true) return

            // Products with a page link open the event page. Products without one go straight to
            // playback.
            if (item.links?.page != null) {
                item as VPProduct
                trackingHandler.onProductOpened(item)
                // Without an item view holder the click is still tracked, but no navigation takes
                // place.
                itemViewHolder?.view?.let {
                    Navigation.findNavController(it).navigate(
                        R.id.action_open_event,
                        ProductOpenArgs(item).toBundle()
                    )
                }
            } else {
                trackingHandler.onProductPlayed(item as VPProduct)
                itemViewHolder?.view?.let {
                    Navigation.findNavController(it)
                        .navigate(
                            if (DebugPref.isEnabled()) R.id.action_allabex_dialog
                            else R.id.playerFragment,
                            PlayableArgs(item, PlaybackOrigin.NOT_SPECIFIED.ordinal, false).toBundle()
                        )
                }
            }
        }
    }

    companion object {

        /**
         * A null tracking argument leaves the block id and title null, while the position and type
         * are still set.
         */
        fun createBlockTracking(position: Int, tracking: SportsTableauTracking?) = VPTrackingBlockDto(
            id = tracking?.blockId,
            position = position,
            contentKind = TableauType.SPORT_TABLEAU.value,
            title = tracking?.blockTitle,
            type = fromBlockType(VPTrackingBlockDto.BlockType.TABLEAU)
        )

        const val ARG_URL = "arg_url"
        const val ARG_LIST_BLOCK = "arg_list_block"
    }
}
