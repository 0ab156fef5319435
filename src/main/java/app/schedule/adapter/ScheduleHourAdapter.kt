/*
 * Feeds the schedule's hour column: items holds one VPScheduleHourModel per cell, selectedIndex
 * and selectedTime record the highlighted hour, and fragment gives access to the hour and event
 * lists. setSelectedTime maps a time to a cell by day-of-year and hour, scrolls the hour list when
 * that cell is not fully visible, and rebinds the old and new cells. onBindViewHolder draws each
 * cell's hour, its live or tonight badge and the selection overlay. It also attaches a new
 * HourClickListener, which calls back into setSelectedTime.
 */
package app.schedule.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorResources
import app.resources.LayoutIds
import app.resources.ViewIds
import app.resources2.StringResources
import app.resources3.ColorIds
import com.bratebex.android.vc2.fragment.section.VPScheduleFragment
import com.bratebex.android.vc2.model.sport.VPScheduleHourModel
import com.bratebex.android.vc2.model.sport.VPSportEventModel
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Interval

class ScheduleHourAdapter(fragment: VPScheduleFragment?, sportEventModel: VPSportEventModel) : RecyclerView.Adapter<ScheduleHourAdapter.HourViewHolder>() {

    val eventModel: VPSportEventModel
    val items: ArrayList<VPScheduleHourModel>
    var fragment: VPScheduleFragment? = null
    /**
     * Starts at 0, so the first cell shows as selected before any time is set. A value of -1 means
     * the selected time matched no cell.
     */
    var selectedIndex: Int = 0
    @JvmField
    var selectedTime: DateTime? = null

    init {
        eventModel = sportEventModel
        items = ArrayList()
        selectedIndex = 0
        selectedTime = null
        this.fragment = fragment
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        return 0L
    }

    /**
     * Set the currently selected position mapped from the provided dateTime instance.
     * Scrolls the hour RV to visible position if necessary.
     */
    fun setSelectedTime(dateTime: DateTime?) {
        // Only an unchanged non-null time returns early. A null current or new time always goes on
        // to the search, and a null time matches only cells with a null start time.
        selectedTime?.let { current ->
            dateTime?.let {
                if (current.millis == it.millis) return
            }
        }

        // Selected time changed
        selectedTime = dateTime

        // Find data position
        var position = -1
        var i = 0
        val size = items.size
        val selectedHour = dateTime?.hourOfDay
        val selectedDay = dateTime?.dayOfYear
        while (i < size) {
            val item = items[i]
            val itemStartTime = item.startTime
            val targetDay = itemStartTime?.dayOfYear
            val targetHour = itemStartTime?.hourOfDay
            if (selectedDay == targetDay && selectedHour == targetHour) {
                position = i
                break
            }
            i++
        }

        // Item selection in hour layout changed
        if (selectedIndex != position) {
            // Scroll hour RV if needed
            val fragment = fragment
            if (fragment != null && !fragment.suppressScrollTracking) {
                // Scroll to position if necessary
                val layoutManager = fragment.hourLayoutManager
                // Scrolls only when a cell was found and it lies outside the completely visible
                // range, or when there is no layout manager; for example, position 7 with last
                // completely visible 5 scrolls. stopScroll ends any running fling before the
                // smooth scroll starts. Skipped while the fragment suppresses scroll tracking.
                if (position >= 0 && (layoutManager == null || position > layoutManager.findLastCompletelyVisibleItemPosition() || position < layoutManager.findFirstCompletelyVisibleItemPosition())) {
                    // We need to scroll
                    var target = fragment.hourRecyclerView
                    target?.stopScroll()
                    target = fragment.hourRecyclerView
                    target?.smoothScrollToPosition(position)
                }
            }

            // Mark new item as selected
            if (position >= 0) notifyItemChanged(position)
            // Mark old item as unselected
            if (selectedIndex >= 0) notifyItemChanged(selectedIndex)

            // Update selected index
            selectedIndex = position
        }
    }

    override fun onBindViewHolder(holder: HourViewHolder, position: Int) {
        val item = items[position]

        val hasLiveContent = item.hasLiveContent()
        val startTime = item.startTime
        // Every hour cell must carry a start time; a null one throws here.
        val checkedStartTime = startTime!!
        val dayOfYear = checkedStartTime.dayOfYear
        val hourOfDay = checkedStartTime.hourOfDay

        // Collect the products of the day that fall into this hour
        val eventModel = eventModel
        val products = eventModel.getSportProductsForDay()
        // Products are matched by epgEndTime day-of-year and hour, the same rule HourClickListener
        // uses to pick its scroll target.
        val productsInHour = products?.filter { product ->
            val productTime = product.epgEndTime
            productTime != null && productTime.dayOfYear == dayOfYear && productTime.hourOfDay == hourOfDay
        }

        // Check if this hour contains "on_air" (live) products
        val hasAnyOnAir = productsInHour?.firstOrNull { it.isOnAir() } != null
        val hasAnyContent = productsInHour?.firstOrNull { (it.isUpcoming() || it.isOnAir()) && it.isPlayableNow() } != null
        // Only counts when the active day is today
        val dateOfToday = if (hasAnyOnAir || hasAnyContent) {
            val selectedDay = eventModel.activeDay.getDateTime()
            val dayInterval = Interval(DateTime.now().withTimeAtStartOfDay(), Days.ONE)
            dayInterval.contains(selectedDay)
        } else {
            false
        }

        // Check if this hour contains any events tonight
        val tonight = VPSportEventModel.isEventTonight(item.startTime)

        // Populate view
        val formattedHour = String.format("%02d", item.hour)
        // Hours are zero-padded to two digits, so 7 shows as 07.
        holder.timeText.text = formattedHour
        val showLive = hasLiveContent || dateOfToday || tonight
        holder.liveBadge.visibility = if (showLive) View.VISIBLE else View.GONE
        val context = holder.itemView.context
        val labelColorRes = ColorIds.bratebex_magenta
        val labelColorSelectorRes = ColorResources.hour_column_tonight_text_selector
        // The live label wins over the tonight label. When neither applies, showLive is false, so
        // the badge is hidden and any old text from a recycled view is left as is.
        val (label, labelColor) = if (hasLiveContent || dateOfToday) {
            Pair(
                context.resources.getString(StringResources.sport_schedule_live_indicator),
                ContextCompat.getColor(context, labelColorRes)
            )
        } else if (tonight) {
            Pair(
                context.resources.getString(StringResources.date_to_night),
                ContextCompat.getColor(context, labelColorSelectorRes)
            )
        } else {
            Pair(null, null)
        }
        if (label != null && labelColor != null) {
            holder.liveBadge.text = label
            holder.liveBadge.setTextColor(labelColor)
        }

        // Attach click listener
        val clickListener = HourClickListener(this, holder, item)
        holder.clickArea.setOnClickListener(clickListener)

        // Mark this item as the selected item (overlay)
        val selectedVisibility = if ((selectedIndex == position)) View.VISIBLE else View.GONE
        holder.selectedOverlay.visibility = selectedVisibility
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HourViewHolder {
        // Passing parent with attachToRoot false gives the cell the parent's layout params and
        // leaves attaching to RecyclerView.
        val viewLayout = LayoutInflater.from(parent.context).inflate(
            LayoutIds.schedule_hour_layout, parent, false
        )
        return ScheduleHourAdapter.HourViewHolder(viewLayout!!)
    }

    class HourViewHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
    ) {
        val root: View
        val clickArea: View
        val selectedOverlay: View
        val timeText: TextView
        val liveBadge: TextView

        /**
         * Views are looked up once per inflated cell and reused on each rebind.
         */
        init {
            root = itemView
            clickArea = itemView.findViewById(ViewIds.hour_column_click_area)
            selectedOverlay = itemView.findViewById(ViewIds.hour_column_selected_overlay)
            timeText = itemView.findViewById(ViewIds.hour_column_time)
            liveBadge = itemView.findViewById(ViewIds.hour_live_badge)
        }
    }
}
