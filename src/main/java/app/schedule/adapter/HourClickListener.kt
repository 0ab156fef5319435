/*
 * Handles a tap on one hour cell of the schedule. It marks that hour as selected in
 * ScheduleHourAdapter and finds the first event whose epgEndTime shares the hour's day-of-year and
 * hour. It then reports a date-filter click to TrackingFacade. Finally it scrolls the event list
 * in two steps: a direct jump near the event, then a posted ScrollToPositionTask for the exact
 * row.
 */
package app.schedule.adapter

import android.view.View
import app.executor.TrackingFacade
import app.schedule.ScrollToPositionTask
import com.bratebex.android.vc2.model.sport.VPScheduleHourModel
import com.bratebex.tracking.dto.VPTrackingUiDto
import kotlin.math.max
import kotlin.math.min

class HourClickListener(
    adapter: ScheduleHourAdapter,
    holder: ScheduleHourAdapter.HourViewHolder,
    model: VPScheduleHourModel
) : View.OnClickListener {

    private val adapter: ScheduleHourAdapter
    private val holder: ScheduleHourAdapter.HourViewHolder
    private val model: VPScheduleHourModel

    init {
        this.adapter = adapter
        this.holder = holder
        this.model = model
    }

    override fun onClick(view: View?) {
        val fragment = adapter.fragment ?: return
        val position = holder.adapterPosition
        // Tapping the hour that is already selected does nothing. The position is read at tap
        // time, so it reflects where the holder sits in the list now.
        if (position == adapter.selectedIndex) {
            return
        }

        val hourModel = this.model
        val selectedTime = hourModel.startTime
        val selectedDay = selectedTime?.dayOfYear
        val selectedHour = selectedTime?.hourOfDay

        // This runs before suppressScrollTracking is set below, so the hour-column scroll inside
        // setSelectedTime sees the flag's earlier value.
        adapter.setSelectedTime(selectedTime)

        // Find the position of the first event in the selected hour
        val eventProducts = fragment.sportEventAdapter.products
        // Stays -1 when no event matches. Only day-of-year and hour are compared, so a null start
        // time matches an event with a null epgEndTime.
        var scrollTarget = -1
        for (i in eventProducts.indices) {
            val item = eventProducts[i]
            val itemTime = item.epgEndTime
            val itemDay = itemTime?.dayOfYear
            val itemHour = itemTime?.hourOfDay
            if (selectedDay == itemDay && selectedHour == itemHour) {
                scrollTarget = i
                break
            }
        }

        // Suppress scroll state tracking
        if (scrollTarget >= 0) fragment.suppressScrollTracking = true

        // Scroll top position in adapter into view
        val layoutManager = fragment.eventLayoutManager ?: return
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()

        // Jump close to the target first, the exact scroll is posted afterwards
        val topTarget: Int = if (firstVisiblePosition < scrollTarget) {
            max(firstVisiblePosition, scrollTarget - 2)
        } else {
            min(lastVisiblePosition, scrollTarget + 2)
        }

        // Track user action
        val mockedInteractionEvent = fragment.buildTrackingBlock()
        val uiInteractionDto = VPTrackingUiDto(
            String.format("%d", selectedHour),
            VPTrackingUiDto.Location.SPORT_TABLEAU,
            null,
            VPTrackingUiDto.Action.FILTER_DATE,
            VPTrackingUiDto.Asset.BLOCK,
            VPTrackingUiDto.Interaction.CLICK,
            VPTrackingUiDto.Element.SIDEBAR_DATE_ITEM
        )
        TrackingFacade.trackUiInteractionBlock(uiInteractionDto, mockedInteractionEvent)

        // Scroll to targeted event position
        if (scrollTarget < 0) return
        val eventRecyclerView = fragment.eventRecyclerView
        eventRecyclerView?.scrollToPosition(topTarget)
        // Scroll to exact target
        val recyclerView = fragment.eventRecyclerView ?: return
        recyclerView.post(ScrollToPositionTask(fragment, scrollTarget))
    }
}
