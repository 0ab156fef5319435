/*
 * Holds the categories, available days, product list and optional genre filter of a sport
 * schedule, and derives display data from them. Callers fill it through the setters, and the
 * active filter narrows every later query. getSportProductsForDay feeds both the hour slots of
 * getHoursForDay and the column-padded grid of its overload, and all grouping goes by each
 * product's epgEndTime. getCalendarDays pads the available days to whole weeks after a fixed
 * current-week header, and the companion turns a start and end time into a relative day label.
 */
package com.bratebex.android.vc2.model.sport

import android.content.Context
import app.page.CategoryFilter
import com.bratebex.android.vc2.model.VPCategory
import com.bratebex.networkV2.api.dto.page.sport.product.Epg
import com.bratebex.networkV2.api.dto.page.sport.product.VPSportDay
import com.bratebex.networkV2.api.dto.page.sport.product.VPSportProduct
import app.ui2.isLessThan
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import org.joda.time.Interval
import app.resources2.StringResources
import java.util.Locale

class VPSportEventModel {

    var title: String? = null
    var id: String? = null
    var categories = ArrayList<VPCategory>()
        private set
    /**
     * Assigning null stores an empty list, so after any assignment days is non-null.
     */
    var days: List<VPSportDay>? = ArrayList()
        set(days) {
            field = days?: emptyList()

        }
    private var mSportProducts: List<VPSportProduct>? = null
    var activeGenreFilter: VPCategory? = null

    /**
     * False when no products were set; checks the unfiltered list, not the genre-filtered one.
     */
    fun dayHasEvents(): Boolean {
        return mSportProducts?.isNotEmpty()?:false
    }

    /**
     * Builds a week header followed by the available days padded to full Monday-to-Sunday weeks;
     * the seven WEEK_DAYS entries and all padding days are flagged true, the real days false.
     */
    fun getCalendarDays(): List<VPCalendarDayModel> {
        val calendarDays = mutableListOf<VPCalendarDayModel>()
        for (dateTime in WEEK_DAYS) {
            calendarDays.add(VPCalendarDayModel(dateTime, true))
        }

        if (!days.isNullOrEmpty()) {
            val firstDayOfYear = days?.firstOrNull()?.getDateTime()
            val lastDayOfYear = days?.lastOrNull()?.getDateTime()

            var day = firstDayOfYear?.minusDays(1)

            // Fill the days of the week before the first available day
            while (compareValues(day?.dayOfWeek?.toDouble(), 1.0) >= 0 && isLessThan(day?.dayOfWeek, firstDayOfYear?.dayOfWeek)) {
                // Inserting at index 7, just after the header, puts each earlier day in front of
                // those already added, so padding stays ascending. Example: first day Wednesday
                // (3) adds Tuesday, then Monday goes before it; Sunday (7) is not below 3 and ends
                // the loop.
                calendarDays.add(WEEK_DAYS.size, VPCalendarDayModel(DateTime(day), true))
                day = day?.minusDays(1)
            }

            for (dateTime in days.orEmpty()) {
                calendarDays.add(VPCalendarDayModel(dateTime.getDateTime(), false))
            }

            day = lastDayOfYear?.plusDays(1)

            // Fill the days of the week after the last available day
            while (compareValues(day?.dayOfWeek?.toDouble(), 7.0) <= 0 && compareValues(day?.dayOfWeek?.toDouble(), lastDayOfYear?.dayOfWeek?.toDouble()) > 0) {
                calendarDays.add(VPCalendarDayModel(DateTime(day), true))
                day = day?.plusDays(1)
            }
        }

        return calendarDays
    }

    /**
     * Returns the index of the first live product, else of the first upcoming one, else -1 as
     * indexOfFirst gives when nothing matches.
     */
    fun getFirstLiveItem(todayEvents: List<VPSportProduct>): Int {
        var liveIndex = todayEvents.indexOfFirst(LiveEventPredicate())
        if (liveIndex < 0) {
            liveIndex = todayEvents.indexOfFirst(NextLiveEventPredicate())
        }
        return liveIndex
    }

    /**
     * Buckets the filtered products into VPScheduleHourModel slots by day and hour of epgEndTime,
     * keeping the order in which each slot first appears.
     */
    fun getHoursForDay(): List<VPScheduleHourModel> {
        val sortedEvents = getSportProductsForDay()
        // Last millisecond of the active day, 23:59:59.999; products whose epgEndTime is later go
        // to the next-day list.
        val landingTime = activeDay.getDateTime().withHourOfDay(23)
                .withMinuteOfHour(59)
                .withSecondOfMinute(59)
                .withMillisOfSecond(999)
        val waitingEvents: MutableList<VPScheduleHourModel> = ArrayList()
        val dayBreakEvents: MutableList<VPScheduleHourModel> = ArrayList()

        if (sortedEvents != null) {
            for (event in sortedEvents) {
                var hourIndex = -1

                val eventEndTime = event.epgEndTime

                val predicate = VPScheduleHourModel.VPDayAndHourPredicate(eventEndTime)

                // Products past the active day get their own slot list, appended after the
                // same-day slots so they sort last. A null epgEndTime is not after the limit, so
                // it lands in waitingEvents.
                val hours = if(eventEndTime?.isAfter(landingTime) == true) {
                    dayBreakEvents

                } else {
                    waitingEvents

                }

                // Linear search for an existing slot with the same day and hour; a null time never
                // matches, so each such product gets a new slot.
                for (i in hours.indices) {
                    val hour = hours[i]
                    if (predicate.invoke(hour)) {
                        hourIndex = i
                        break
                    }
                }

                val hourItem: VPScheduleHourModel
                if (hourIndex < 0) {
                    hourItem = VPScheduleHourModel()
                    hours.add(hourItem)
                } else {
                    hourItem = hours[hourIndex]
                }

                hourItem.addProduct(event)
            }
        }
        waitingEvents.addAll(dayBreakEvents)
        return waitingEvents
    }

    /**
     * Without a genre filter this returns the stored list itself, possibly null; with one it
     * returns a new filtered list.
     */
    fun getSportProductsForDay(): List<VPSportProduct>? {
        if (activeGenreFilter == null) return mSportProducts
        val genreFilter = CategoryEventPredicate()
        return mSportProducts?.filter { sportProduct -> genreFilter.invoke(sportProduct) }
    }

    fun hasCategories(): Boolean {
        return categories.isNotEmpty()
    }

    fun hasDays(): Boolean {
        return !days.isNullOrEmpty()
    }

    fun isDayAvailable(date: DateTime): Boolean {
        for (day in days.orEmpty()) {
            // Matches on year and day of year, ignoring time of day; false when days is empty.
            if (date.year == day.getDateTime().year && date.dayOfYear == day.getDateTime().dayOfYear) return true
        }
        return false
    }

    fun isFiltered(): Boolean {
        return activeGenreFilter != null
    }

    /**
     * Position 0 is always first. Later positions are first when the hour of epgEndTime differs
     * from the previous product's; the day is not compared, so 10:15 following yesterday's 10:40
     * counts as the same hour. If either time is null the result is false.
     */
    fun isFirstEventForHour(position: Int, todayEvents: List<VPSportProduct>): Boolean {
        var first = position == 0

        if (position > 0) {
            val currentEndTime = todayEvents[position].epgEndTime
            val previousEndTime = todayEvents[position - 1].epgEndTime

            if (currentEndTime != null && previousEndTime != null) {
                first = !(previousEndTime.hourOfDay == currentEndTime.hourOfDay)
            }
        }

        return first
    }

    inner class CategoryEventPredicate : Function1<VPSportProduct, Boolean> {

        override operator fun invoke(sportProduct: VPSportProduct): Boolean {
            val link = sportProduct.getGenreLink()

            // A product matches when its genre link equals the active filter's id; without a
            // filter nothing matches.
            return activeGenreFilter != null && activeGenreFilter?.id == link
        }
    }

    class EventWithStartHourPredicate(private val mDayOfYear: Int, private val mHourOfDay: Int) : Function1<VPSportProduct, Boolean> {

        override operator fun invoke(sportProduct: VPSportProduct): Boolean {
            val startDate = sportProduct.epgEndTime
            // Compares the day of year and hour of epgEndTime with the given values; a null time
            // never matches.
            return startDate != null && startDate.dayOfYear == mDayOfYear && startDate.hourOfDay == mHourOfDay
        }
    }

    /**
     * Prefers the explicit filter, then the first category flagged active, then the first
     * category; null only when there is no filter and no categories.
     */
    val activeCategory: VPCategory?
        get() = activeGenreFilter ?: categories.firstOrNull { it.isActive } ?: categories.firstOrNull()

    /**
     * Falls back to a new VPSportDay when no day is active, so callers never get null.
     */
    val activeDay: VPSportDay
        get() = days?.firstOrNull { it.isActive } ?: VPSportDay()

    /**
     * Lays products out in rows of the given width: each day-and-hour group is padded with
     * placeholder products until its size is a multiple of columns, so a new hour starts a new
     * row. Example with columns 3: two products at 10:xx then one at 11:xx gives the two, one
     * placeholder, then the 11:xx product. The final group is not padded, and columns must be
     * positive because the padding uses modulo.
     */
    fun getSportProductsForDay(columns: Int): List<VPSportProduct> {
        val sportProductsForDay = getSportProductsForDay()
        val sortedEvents: MutableList<VPSportProduct> = ArrayList()
        val temp = ArrayList<VPSportProduct>()
        if (sportProductsForDay != null) {
            //first event is always the first event of the day
            if (sportProductsForDay.isNotEmpty()) {
                temp.add(sportProductsForDay.first())
            }
            val size = sportProductsForDay.size
            for (i in 1 until size) {
                val currentEvent = sportProductsForDay[i]
                val previousEventEndTime = sportProductsForDay[i - 1].epgEndTime
                val currentEventEndTime = currentEvent.epgEndTime
                // A new group starts when the day of year or hour of epgEndTime moves ahead of the
                // previous product's.
                if (isLessThan(previousEventEndTime?.dayOfYear, currentEventEndTime?.dayOfYear)
                        || isLessThan(previousEventEndTime?.hourOfDay, currentEventEndTime?.hourOfDay)) {
                    while (temp.size % columns > 0) {
                        // Placeholders carry only an Epg whose start is the previous product's
                        // epgEndTime.
                        val dummyEpg = Epg(start = previousEventEndTime)
                        temp.add(VPSportProduct(epg = dummyEpg))
                    }
                    sortedEvents.addAll(temp)
                    temp.clear()
                    temp.add(currentEvent)
                } else {
                    temp.add(currentEvent)
                }
            }
        }
        sortedEvents.addAll(temp)
        return sortedEvents
    }

    fun removeFilter() {
        activeGenreFilter = null
    }

    fun setCategories(categories: List<CategoryFilter>) {
        // Replaces the category list with a new one wrapping each CategoryFilter in a VPCategory.
        this.categories = ArrayList(categories.map { category -> VPCategory(category) })
    }

    fun setFilter(filter: VPCategory) {
        activeGenreFilter = filter
    }

    fun setProducts(sportProducts: List<VPSportProduct>) {
        this.mSportProducts = sportProducts
    }

    companion object {
        /**
         * Built once when the class loads: Monday to Sunday of the week containing that moment,
         * each with the load-time time of day. It does not move forward while the process keeps
         * running.
         */
        private val WEEK_DAYS = ArrayList<DateTime>().apply {
            val firstDayOfWeekDateTime = DateTime.now().dayOfWeek()
            add(firstDayOfWeekDateTime.setCopy(DateTimeConstants.MONDAY))
            add(firstDayOfWeekDateTime.setCopy(DateTimeConstants.TUESDAY))
            add(firstDayOfWeekDateTime.setCopy(DateTimeConstants.WEDNESDAY))
            add(firstDayOfWeekDateTime.setCopy(DateTimeConstants.THURSDAY))
            add(firstDayOfWeekDateTime.setCopy(DateTimeConstants.FRIDAY))
            add(firstDayOfWeekDateTime.setCopy(DateTimeConstants.SATURDAY))
            add(firstDayOfWeekDateTime.setCopy(DateTimeConstants.SUNDAY))
        }

        @JvmStatic
        fun getReadableStartDate(context: Context, startTime: DateTime?, endTime: DateTime?): String {
            if (startTime?.plusDays(1)?.dayOfYear == DateTime.now().dayOfYear) {
                return context.getString(StringResources.date_yesterday)
            }

            if (startTime?.plusDays(2)?.dayOfYear == DateTime.now().dayOfYear) {
                return context.getString(StringResources.date_day_before_yesterday)
            }

            if (isStartTimeLaterToday(startTime)) {
                return context.getString(StringResources.date_today)
            }

            if (wasEndTimeEarlierToday(endTime)) {
                return context.getString(StringResources.date_earlier_today)
            }

            // From 23:59:59 tonight to 05:59:59 tomorrow
            if (isEventTonight(startTime)) {
                return context.getString(StringResources.date_to_night)
            }

            // From 05:59:59 tomorrow until 23:59:59
            if (isEventTomorrow(startTime)) {
                return context.getString(StringResources.date_tomorrow)
            }

            val isEventInFuture7Days = isEventInSevenDays(startTime)

            return if (isEventInFuture7Days) {
                String.format(Locale.getDefault(), "%tA", startTime?.millis)  // EEEE - Monday, Tuesday, ...
            } else {
                String.format(Locale.getDefault(), "%te %tb", startTime?.millis, startTime?.millis)  // d MMM - 5 Nov, 26 Oct, ...
            }
        }

        fun isEventInSevenDays(curStartTime: DateTime?): Boolean {
            val now = DateTime.now()
            // Example: on a Monday the window runs from Wednesday 00:00 to the Tuesday after next
            // at 23:59:59, beyond the tonight and tomorrow windows.
            val intervalStart = now.plusDays(2).withTimeAtStartOfDay()  // After tomorrow
            val intervalEnd = now.plusDays(8).withHourOfDay(23).withMinuteOfHour(59).withSecondOfMinute(59)  // It means the one week
            return Interval(intervalStart, intervalEnd).contains(curStartTime)
        }

        fun isEventTomorrow(curStartTime: DateTime?): Boolean {
            val now = DateTime.now()
            // Starts where isEventTonight ends; Joda intervals include the start and exclude the
            // end, so 05:59:59 tomorrow counts as tomorrow, not tonight.
            val intervalStart = now.plusDays(1).withHourOfDay(5).withMinuteOfHour(59).withSecondOfMinute(59)  // Tomorrow, 05:59:59
            val intervalEnd = now.plusDays(1).withHourOfDay(23).withMinuteOfHour(59).withSecondOfMinute(59)  // Tomorrow, 23:59:59
            return Interval(intervalStart, intervalEnd).contains(curStartTime)
        }

        fun isEventTonight(curStartTime: DateTime?): Boolean {
            // Only hour, minute and second are set, so the current millisecond carries into both
            // bounds.
            val now = DateTime.now().withHourOfDay(23).withMinuteOfHour(59).withSecondOfMinute(59)
            val intervalStart = now  // Tonight, 23:59 PM
            val intervalEnd = intervalStart.plus(org.joda.time.Period.hours(6))  // Tomorrow, 05:59 AM
            return Interval(intervalStart, intervalEnd).contains(curStartTime)
        }

        fun isStartTimeLaterToday(curStartTime: DateTime?): Boolean {
            val now = DateTime.now()
            val intervalStart = now
            // Window from this instant to 23:59:59 today; a start already past falls outside it.
            val intervalEnd = now.withHourOfDay(23).withMinuteOfHour(59).withSecondOfMinute(59)
            return curStartTime != null && Interval(intervalStart, intervalEnd).contains(curStartTime)
        }

        fun wasEndTimeEarlierToday(curEndTime: DateTime?): Boolean {
            if (curEndTime != null) {
                val now = DateTime.now()
                // Window runs from midnight to now with the end excluded, so an end time still
                // ahead today does not count.
                val intervalStart = now.withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0)
                val intervalEnd = now
                return Interval(intervalStart, intervalEnd).contains(curEndTime)
            }

            return false
        }
    }

    /**
     * Wraps isLive so getFirstLiveItem can pass it to indexOfFirst.
     */
    inner class LiveEventPredicate: Function1<VPSportProduct, Boolean> {

        override operator fun invoke(sportProduct: VPSportProduct): Boolean {
           return sportProduct.isLive()
        }
    }

    inner class NextLiveEventPredicate: Function1<VPSportProduct, Boolean> {

        override operator fun invoke(sportProduct: VPSportProduct): Boolean {
            return sportProduct.isUpcoming()
        }
    }
}
