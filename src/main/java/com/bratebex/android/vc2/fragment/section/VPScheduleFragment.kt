package com.bratebex.android.vc2.fragment.section

import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.content.FeatureboxPage
import app.decoration.StickyHeaderDecoration
import app.injection.ProductDateFormatter
import app.page.VPLinks
import app.resources.LayoutIds
import app.schedule.DefaultValueFactory
import app.schedule.RotationAnimatorFactory
import app.schedule.ScheduleAnimatorListener
import app.schedule.ScheduleBindingEProvider
import app.schedule.ScheduleDayLoader
import app.schedule.ScheduleHiltFragment
import app.schedule.adapter.CalendarAdapter
import app.schedule.adapter.ScheduleAdapter
import app.schedule.adapter.ScheduleHourAdapter
import app.util2.LoadState
import com.bratebex.android.R
import com.bratebex.android.vc2.model.block.VPListBlock
import com.bratebex.android.vc2.model.sport.VPSportEventModel
import com.bratebex.network.features.login.VPLink
import com.bratebex.networkV2.api.VPGsonCreator
import com.bratebex.tracking.dto.VPTrackingBlockDto
import org.joda.time.DateTime
import java.util.Locale

/**
 * The sports schedule ("tableau"): the events of one day grouped by hour, an hour column to jump
 * through the day, a date selector and a calendar to change the day. The page comes from the link
 * in the arguments; each day of the page's day list links to its own page, which
 * [ScheduleDayLoader] loads into this fragment.
 */
class VPScheduleFragment : ScheduleHiltFragment() {

    /** Set by the fragment injector on attach. */
    var viewModelFactory: ViewModelProvider.Factory? = null

    lateinit var binding: ScheduleBinding

    /** The link of the day on screen. */
    var link: VPLink? = null

    var calendarView: View? = null
    val handler = Handler(Looper.getMainLooper())

    /** The calendar button, whose arrow turns while the calendar opens. */
    @JvmField
    val placeholderView: Lazy<Any?> = lazy(ScheduleBindingEProvider(this, 0))

    private val sportEventModel = lazy(DefaultValueFactory(0))

    lateinit var sportEventAdapter: ScheduleAdapter
    var eventLayoutManager: LinearLayoutManager? = null
    var hourRecyclerView: RecyclerView? = null
    var hourLayoutManager: LinearLayoutManager? = null
    private var hourAdapter: ScheduleHourAdapter? = null
    private val calendarAdapter = CalendarAdapter()

    /** Set while a tap on the hour column scrolls the event list, so the column does not follow. */
    var suppressScrollTracking = false

    /** Set once a day was picked in the calendar; the list then stays visible while a day loads. */
    private var dateFilterMode = false

    val eventRecyclerView: RecyclerView?
        get() = if (::binding.isInitialized) binding.scheduleList else null

    fun getEventModel(): VPSportEventModel = sportEventModel.value as VPSportEventModel

    fun getEmptyView(): View? = if (::binding.isInitialized) binding.emptyView else null

    fun isDateFilterMode(): Boolean = dateFilterMode

    fun setContentVisible(visible: Boolean) {
        binding.scheduleSectionMain.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /** The block that the schedule's tracking events refer to. */
    fun buildTrackingBlock(): VPTrackingBlockDto {
        val model = getEventModel()
        return VPTrackingBlockDto(
            id = model.id,
            pos = 1,
            type = VPTrackingBlockDto.BlockCreativeType.TABLEAU.value,
            title = model.title,
            creative = listOf(VPTrackingBlockDto.BlockCreativeType.TABLEAU)
        )
    }

    /**
     * Loads the given day. A day picked in the calendar closes the calendar first.
     */
    fun setSelectedDate(date: DateTime, fromCalendar: Boolean) {
        calendarAdapter.selectedDate = date
        if (fromCalendar) {
            // The day loads once the calendar has closed.
            dateFilterMode = true
            toggleCalendar(ScheduleDayLoader(this, date))
        } else {
            handler.post(ScheduleDayLoader(this, date))
        }
    }

    override fun getLayoutResId(): Int = LayoutIds.fragment_schedule

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        link = arguments?.getParcelable("com.vp.link.extra")
        sectionLink = link
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(getLayoutResId(), container, false)
        binding = ScheduleBinding(root)
        rootView = root
        calendarView = binding.calendarView

        sportEventAdapter = ScheduleAdapter(requireContext(), this)
        eventLayoutManager = LinearLayoutManager(requireContext())
        binding.scheduleList.layoutManager = eventLayoutManager
        binding.scheduleList.adapter = sportEventAdapter
        binding.scheduleList.addItemDecoration(StickyHeaderDecoration(sportEventAdapter))

        hourLayoutManager = LinearLayoutManager(requireContext())
        hourRecyclerView = binding.hourList
        hourAdapter = ScheduleHourAdapter(this, getEventModel())
        binding.hourList.layoutManager = hourLayoutManager
        binding.hourList.adapter = hourAdapter

        calendarAdapter.fragment = this
        // The calendar lists the page's days once refreshContent has them; until then none.
        calendarAdapter.days = emptyList()
        binding.calendarList.layoutManager = GridLayoutManager(requireContext(), 7)
        binding.calendarList.adapter = calendarAdapter

        binding.dateSelector.previousDayButton.setOnClickListener { selectDayNextTo(-1) }
        binding.dateSelector.nextDayButton.setOnClickListener { selectDayNextTo(1) }
        binding.dateSelector.calendarButton.setOnClickListener { toggleCalendar() }
        binding.scheduleList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // A scroll the user starts lets the hour column follow the list again.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    suppressScrollTracking = false
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val first = eventLayoutManager?.findFirstVisibleItemPosition() ?: return
                val product = sportEventAdapter.products.getOrNull(first) ?: return
                hourAdapter?.setSelectedTime(product.epgEndTime?.withMinuteOfHour(0)?.withSecondOfMinute(0)?.withMillisOfSecond(0))
            }
        })
        return root
    }

    override fun onGetPageSuccess(page: FeatureboxPage?) {
        if (page == null || activity == null) {
            return
        }
        val model = getEventModel()
        model.title = page.title
        model.id = page.sectionId
        page.content?.optJSONObject("_links")?.let { links ->
            val pageLinks = VPGsonCreator.fromJsonString(VPLinks::class.java, links.toString()) as VPLinks?
            model.days = pageLinks?.days
        }
        model.setProducts(page.blocks.filterIsInstance<VPListBlock>().flatMap { block -> block.products.map { it.createSportProduct() } })
        loadState = if (model.dayHasEvents()) LoadState.SUCCESSFUL else LoadState.EMPTY_RESPONSE
        refreshContent()
    }

    /**
     * Shows the active day of the event model: its events, its hours, the date label, and the
     * loading, empty or list view that fits the load state.
     */
    fun refreshContent() {
        if (!::binding.isInitialized) return
        val model = getEventModel()
        val events = model.getSportProductsForDay().orEmpty()
        sportEventAdapter.products.clear()
        sportEventAdapter.products.addAll(events)
        sportEventAdapter.notifyDataSetChanged()

        hourAdapter?.let { adapter ->
            adapter.items.clear()
            adapter.items.addAll(model.getHoursForDay())
            adapter.notifyDataSetChanged()
        }

        calendarAdapter.days = model.getCalendarDays()
        calendarAdapter.selectedDate = model.activeDay.getDateTime()
        calendarAdapter.notifyDataSetChanged()

        binding.dateSelector.dateLabel.text = ProductDateFormatter.getInstance().formatRelativeCalendar(model.activeDay.getDateTime().toCalendar(Locale.getDefault()))

        val loading = loadState == LoadState.LOADING
        binding.loadingView.visibility = if (loading) View.VISIBLE else View.GONE
        binding.errorView.visibility = if (loadState == LoadState.FAILED || loadState == LoadState.OFFLINE) View.VISIBLE else View.GONE
        binding.emptyView.visibility = if (!loading && events.isEmpty() && loadState != LoadState.FAILED) View.VISIBLE else View.GONE
        binding.emptyView.alpha = 1f
        if (!loading) {
            setContentVisible(true)
        }
    }

    /** Loads the day before (-1) or after (1) the active day, if the page lists one. */
    private fun selectDayNextTo(step: Int) {
        val model = getEventModel()
        val days = model.days ?: return
        val index = days.indexOf(model.activeDay)
        val next = days.getOrNull(index + step) ?: return
        setSelectedDate(next.getDateTime(), false)
    }

    /**
     * Opens the calendar, or closes it, turning the calendar button's arrow. [afterClose] runs once
     * a closing calendar is gone.
     */
    private fun toggleCalendar(afterClose: Runnable? = null) {
        val calendar = calendarView ?: return
        val animator: ObjectAnimator = RotationAnimatorFactory(this).invoke()
        if (calendar.visibility == View.VISIBLE) {
            animator.setFloatValues(180f, 0f)
            animator.addListener(ScheduleAnimatorListener(this, afterClose))
        } else {
            calendar.visibility = View.VISIBLE
        }
        animator.start()
    }

    /** The views of the schedule layout (fragment_schedule). */
    class ScheduleBinding(val root: View) {
        val contentView: View = root.findViewById(R.id.fragment_schedule_content_view)
        val scheduleSectionRoot: View = root
        val scheduleSectionMain: View = root.findViewById(R.id.schedule_content)
        val scheduleSectionDateSwitcher: View = root.findViewById(R.id.schedule_date_switcher)
        val dateSelector = DateSelector(root)
        val header = Header(root)
        val scheduleList: RecyclerView = root.findViewById(R.id.schedule_event_recycler_view)
        val hourList: RecyclerView = root.findViewById(R.id.schedule_hour_recycler_view)
        val calendarView: View = root.findViewById(R.id.schedule_calendar_view)
        val calendarList: RecyclerView = root.findViewById(R.id.schedule_calendar_recyclerview)
        val loadingView: View = root.findViewById(R.id.schedule_loading_view)
        val errorView: View = root.findViewById(R.id.schedule_error_view)
        val emptyView: View = root.findViewById(R.id.schedule_empty_view)
    }

    /** The date selector row: previous day, date, next day and the calendar button. */
    class DateSelector(root: View) {
        val previousDayButton: View = root.findViewById(R.id.schedule_previous_day_button)
        val dateLabel: TextView = root.findViewById(R.id.schedule_date_label)
        val nextDayButton: View = root.findViewById(R.id.schedule_next_day_button)
        val calendarButton: View = root.findViewById(R.id.schedule_calendar_button)
    }

    /** The header above the list. */
    class Header(root: View) {
        val headerView: View = root.findViewById(R.id.schedule_header)
    }
}
