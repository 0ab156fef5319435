/*
 * Checks how VPSportEventModel lays out its days as calendar cells, and that a missing start time
 * never counts as later today.
 */
package com.bratebex.android.vc2.model.sport

import com.bratebex.networkV2.api.dto.page.sport.product.VPSportDay
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** The sport schedule's calendar: weekday header, padding before and after, then the days with events. */
class VPSportEventModelTest {

    @Test
    fun calendarPadsTheWeekAroundTheAvailableDays() {
        // The model starts empty; only its days are set here, so the calendar is built from these
        // two alone.
        val model = VPSportEventModel()
        // A Wednesday and a Thursday.
        model.days = listOf(VPSportDay(DateTime(2026, 12, 16, 12, 0)), VPSportDay(DateTime(2026, 12, 17, 12, 0)))

        // Worked count: 7 weekday header cells, then Monday 14 and Tuesday 15 as padding, the two
        // event days, and Friday to Sunday as padding, giving 7 + 2 + 2 + 3 = 14.
        val calendar = model.getCalendarDays()

        assertEquals(14, calendar.size)
        assertEquals((1..7).toList(), calendar.take(7).map { it.dateTime.dayOfWeek })
        assertEquals(List(7) { true }, calendar.take(7).map { it.isPlaceHolder })
        // The cells after the header form one Monday-to-Sunday week holding both days.
        val month = calendar.drop(7)
        assertEquals(listOf(DateTimeConstants.MONDAY, DateTimeConstants.TUESDAY, DateTimeConstants.WEDNESDAY,
            DateTimeConstants.THURSDAY, DateTimeConstants.FRIDAY, DateTimeConstants.SATURDAY, DateTimeConstants.SUNDAY),
            month.map { it.dateTime.dayOfWeek })
        assertEquals(listOf(true, true, false, false, true, true, true), month.map { it.isPlaceHolder })
        assertEquals(16, month[2].dateTime.dayOfMonth)
    }

    @Test
    fun anEventWithoutAStartTimeIsNotLaterToday() {
        // A null start time returns false rather than failing.
        assertFalse(VPSportEventModel.isStartTimeLaterToday(null))
    }
}
