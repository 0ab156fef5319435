/*
 * Shows a sports schedule as a Leanback vertical grid nested in a parent fragment, and turns
 * clicks on sport products into tracking calls and navigation. The parent is captured in onAttach
 * as a ParentSportScheduleInteractor and handles focus searches that leave the grid. onViewCreated
 * observes the schedule LiveData, maps the entry for this fragment's url into rows for
 * SportRowsAdapterFactory, and then requests a schedule for the current time. onActivityCreated
 * builds the rows adapter with one presenter per row class. ItemClickListener reports each click
 * to this fragment as a SportTrackingListener, which sends block tracking before the listener
 * navigates.
 */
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
import com.bratebex.android.R
import com.bratebex.android.features.background.BackgroundViewModel
import com.bratebex.android.features.sports.adapters.SportScheduleRowsAdapter
import com.bratebex.android.features.tracking.SportsTableauTracking
import com.bratebex.android.features.settings.debug.DebugPref
import com.bratebex.network.dto.VPProduct
import com.bratebex.tracking.dto.VPTrackingBlockDto
import com.bratebex.tracking.dto.VPTrackingContentDto
import com.bratebex.tracking.dto.VPTrackingContentDto.Creative.CreativeBackground.NO_BACKGROUND
import com.bratebex.tracking.dto.VPTrackingContentDto.Creative.CreativeBackgroundType.NO
import com.bratebex.tracking.dto.VPTrackingContentDto.Creative.CreativePresentation.LANDSCAPE
import com.bratebex.tracking.dto.VPTrackingContentDto.Creative.CreativeSize.SMALL
import com.bratebex.tracking.dto.VPTrackingPageDto
import com.bratebex.tracking.dto.VPTrackingUiDto
import com.bratebex.tracking.dto.VPTrackingUiDto.Action.OPEN
import com.bratebex.tracking.dto.VPTrackingUiDto.Action.PLAY
import com.bratebex.tracking.dto.VPTrackingUiDto.Element.FRAME
import com.bratebex.tracking.dto.VPTrackingUiDto.Interaction.CLICK
import com.bratebex.tracking.dto.VPTrackingUiDto.Location.SPORT_TABLEAU
import com.bratebex.tracking.dto.VPTrackingUiDto.Asset.CONTENT
import com.bratebex.tracking.dto.VPTrackingUiDto.Asset.PRODUCT
import app.util2.EventObserver
import common.PurchaseUiModelMapper
import util.autoCleared
import common.isPlayable
import confirmation.ConfirmationViewModel
import focus.setupFocus
import dagger.android.support.AndroidSupportInjection
import items.SportHeader
import app.logging2.Logger
import constants.PageType
import mappers.toTrackingContent
import org.joda.time.DateTime
import playback.PlayerFragmentArgs
import player.PlaybackOrigin
import presenters.SportScheduleProgramPresenter
import presenters.SportFooterPresenter
import presenters.SportHeaderPresenter
import presenters.SportSectionPresenter
import product.ProductOpenArgs
import rows.SportFooter
import rows.SportSection
import schedule.SportScheduleViewModel
import selection.SportRowsAdapterFactory
import tracker.TrackerProvider
import kotlin.math.ceil

/**
 * Receives the view model factory and the mapper used to navigate on purchase events through its
 * constructor.
 */
class SportEpgFragment(
    private val viewModelFactory: ViewModelProvider.Factory,
    private val activityNavigator: PurchaseUiModelMapper
) :
    VerticalGridSupportFragment(),
    SportTrackingListener {

    /**
     * Falls back to an empty string when the argument is missing. The same value is both the
     * schedule request key and the lookup key in the observer.
     */
    private val url by lazy { arguments?.getString(ARG_URL) ?: "" }
    /**
     * Assigned in onAttach. The factory reads it through a lambda, so it must be set before any
     * row update reaches the factory.
     */
    private lateinit var parentSportScheduleInteractor: ParentSportScheduleInteractor

    /**
     * Assigned in onActivityCreated and read by the factory, by indexOfFirstPlayableProduct and as
     * the grid adapter.
     */
    private var rowsAdapter: SportScheduleRowsAdapter by autoCleared()

    /**
     * Supplies the purchase events that onPurchaseEvent forwards to the activity navigator.
     */
    private val sportsViewModel by viewModels<ConfirmationViewModel> { viewModelFactory }
    private val scheduleViewModel by viewModels<SportScheduleViewModel> { viewModelFactory }

    private var browseFrame: BrowseFrameLayout? = null

    /**
     * Scoped to the activity, so the background state is shared with the activity's other
     * fragments rather than owned by this one.
     */
    private val backgroundViewModel: BackgroundViewModel by activityViewModels()

    /**
     * Passes lambdas instead of values, so the factory reads rowsAdapter and the interactor when
     * it uses them, not when it is built.
     */
    private val rowsAdapterFactory by lazy { SportRowsAdapterFactory({ rowsAdapter }, { parentSportScheduleInteractor }) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws if the fragment has no parent, or if the parent does not implement
        // ParentSportScheduleInteractor.
        parentSportScheduleInteractor = requireParentFragment() as ParentSportScheduleInteractor
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the parent decides where focus goes when it leaves the grid.
        view?.findViewById<BrowseFrameLayout>(androidx.leanback.R.id.browse_frame)?.onFocusSearchListener =
            parentSportScheduleInteractor
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the presenter exists before the grid view is built in onCreateView.
        gridPresenter = SportGridPresenter(
            requireActivity()
                .let {
                    val metrics = DisplayMetrics()
                    it.windowManager.defaultDisplay.getMetrics(metrics)
                    // Converts the row height from pixels to dp and rounds up. For example, 181 px
                    // at density 2.0 gives 90.5, which becomes 91.
                    ceil(
                        resources.getDimensionPixelSize(R.dimen.sport_row_height) /
                            metrics.density
                    ).toInt()
                }
        )
        // Runs on every onCreate, so a recreated fragment reports the page view again. All three
        // page fields use the SPORT page type value.
        TrackerProvider.trackPage(
            VPTrackingPageDto(
                sectionName = PageType.SPORT.value,
                sectionId = PageType.SPORT.value,
                screenType = VPTrackingUiDto.Asset.SPORT_TABLEAU.value,
                type = PageType.SPORT.value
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
        val themedInflater = LayoutInflater.from(
            ContextThemeWrapper(
                requireContext(),
                R.style.ThemeOverlay_Bratebex_Sports_EpgLayoutInjector
            )
        )
        // The base class builds the grid layout from the themed inflater, so the overlay's
        // attributes apply to the grid views.
        return super.onCreateView(themedInflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injects members here, before the observers below are registered.
        AndroidSupportInjection.inject(this)

        backgroundViewModel.refresh()

        browseFrame = view.findViewById(androidx.leanback.R.id.browse_frame)

        // Sets up focus handling on the dock that holds the grid.
        view.findViewById<View>(androidx.leanback.R.id.browse_grid_dock).setupFocus()

        // Purchase events go to onPurchaseEvent only while the view lifecycle is active.
        sportsViewModel.purchaseEvents.observe(
            viewLifecycleOwner,
            EventObserver(::onPurchaseEvent)
        )

        // LiveData delivers only when the view lifecycle is at least started, which is after
        // onActivityCreated has assigned rowsAdapter. A missing url entry or null data sends an
        // empty list to the factory.
        scheduleViewModel.scheduleLiveData.observe(viewLifecycleOwner) {
            rowsAdapterFactory.updateContent(
                it.schedule[this.url]?.data?.mapToSportsAdapterModel() ?: emptyList()
            )
        }

        // Sends the request with this fragment's url, the same key the observer above reads from
        // the schedule map.
        scheduleViewModel.scheduleRequest.value =
            SportScheduleViewModel.ScheduleRequest(url, DateTime.now())
    }

    // Hands purchase events over to the activity navigator
    private fun onPurchaseEvent(event: Any) {
        // Passes the event unchanged, with the hosting activity, to the mapper that acts as
        // navigator.
        activityNavigator.navigate(requireActivity(), event)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // ClassPresenterSelector picks a presenter by the item's class: SportHeader, SportSection,
        // SportFooter or VPProduct. An item of any other class has no presenter.
        rowsAdapter = SportScheduleRowsAdapter(
            ClassPresenterSelector().apply {
                SportHeaderPresenter().apply {
                    // A null header presenter hides row headers. Turning off the select effect
                    // stops focused rows from being dimmed.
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

                addClassPresenter(VPProduct::class.java, SportScheduleProgramPresenter())
            }
        ).also {
            // Handler() binds to the looper of the calling thread, which here is the main thread.
            it.handler = Handler()
            // The adapter receives the lifecycle events of this fragment's view.
            viewLifecycleOwner.lifecycle.addObserver(it)
        }
        adapter = rowsAdapter
        // The factory handles item selection, and clicks go to ItemClickListener with this
        // fragment as its tracking handler.
        setOnItemViewSelectedListener(rowsAdapterFactory)
        onItemViewClickedListener = ItemClickListener(this)
    }

    /**
     * Returns the index of the first playable product or -1 if none is found.
     */
    fun indexOfFirstPlayableProduct(): Int =
        rowsAdapter.unmodifiableList<Any>().indexOfFirst {
            when (it) {
                !is VPProduct -> false
                else -> it.isPlayable()
            }
        }

    /**
     * Requires product.position to be non-null, because the !! throws otherwise. A missing
     * ARG_LIST_BLOCK argument leaves the block id and title null.
     */
    override fun onProductOpened(product: VPProduct) {
        TrackerProvider.trackBlock(
            block = createBlockTracking(
                product.position!!,
                this.arguments?.getParcelable(ARG_LIST_BLOCK)
            ),
            tracking = product.toTrackingContent(
                VPTrackingContentDto.Creative(
                    size = SMALL,
                    presentation = LANDSCAPE,
                    backgroundType = NO,
                    background = NO_BACKGROUND,
                    decorator = emptyList()
                )
            ),
            block_interaction = VPTrackingUiDto(
                copy = product.title,
                location = SPORT_TABLEAU,
                action = OPEN,
                asset = PRODUCT,
                interaction = CLICK,
                element = FRAME
            )
        )
    }

    /**
     * Matches onProductOpened except that the interaction records PLAY on CONTENT instead of OPEN
     * on PRODUCT.
     */
    override fun onProductPlayed(product: VPProduct) {
        TrackerProvider.trackBlock(
            block = createBlockTracking(
                product.position!!,
                this.arguments?.getParcelable(ARG_LIST_BLOCK)
            ),
            tracking = product.toTrackingContent(
                VPTrackingContentDto.Creative(
                    size = SMALL,
                    presentation = LANDSCAPE,
                    backgroundType = NO,
                    background = NO_BACKGROUND,
                    decorator = emptyList()
                )
            ),
            block_interaction = VPTrackingUiDto(
                copy = product.title,
                location = SPORT_TABLEAU,
                action = PLAY,
                asset = CONTENT,
                interaction = CLICK,
                element = FRAME
            )
        )
    }

    /**
     * A nested class that holds no reference to the fragment beyond the listener it is given.
     */
    class ItemClickListener(private val trackingHandler: SportTrackingListener) :
        OnItemViewClickedListener {
        override fun onItemClicked(
            itemViewHolder: Presenter.ViewHolder?,
            item: Any?,
            rowViewHolder: RowPresenter.ViewHolder?,
            row: Row?
        ) {
            Logger.debug(
                "onItemClicked() called with: itemViewHolder = [$itemViewHolder], item = [$item], rowViewHolder = [$rowViewHolder], row = [$row]"
            )

            // Returns early for null items, non-product items and products that are not of sport
            // type, because isTypeSport returning null also fails the != true check.
            if ((item as? VPProduct)?.isTypeSport() != true) return

            // A product with a page link opens its event page. Any other sport product is played
            // directly.
            if (item.links?.page != null) {
                item as VPProduct
                trackingHandler.onProductOpened(item)
                // Tracking is sent even when there is no item view holder, but navigation is
                // skipped in that case.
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
                            if (DebugPref.isSeekToAllaBexEnabled) R.id.action_allabex_dialog
                            else R.id.playerFragment,
                            PlayerFragmentArgs(item, PlaybackOrigin.NOT_SPECIFIED.ordinal, false).toBundle()
                        )
                }
            }
        }
    }

    companion object {

        /**
         * pos is the product's position in the list. A null tracking argument yields null id and
         * title, while type and creative stay fixed.
         */
        fun createBlockTracking(position: Int, tracking: SportsTableauTracking?) = VPTrackingBlockDto(
            id = tracking?.id,
            pos = position,
            type = VPTrackingUiDto.Asset.SPORT_TABLEAU.value,
            title = tracking?.title,
            creative = listOf(VPTrackingBlockDto.BlockCreativeType.TABLEAU)
        )

        /**
         * Bundle keys for the schedule url and the SportsTableauTracking parcelable read by
         * onProductOpened and onProductPlayed.
         */
        const val ARG_URL = "arg_url"
        const val ARG_LIST_BLOCK = "arg_list_block"
    }
}
