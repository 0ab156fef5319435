/*
 * Parses a sport calendar payload with Moshi into GetSportEventsCalendarDto, maps it with
 * SportEventsCalendarMapper, and checks that the result comes back equal from a Parcel. The JSON
 * holds a key the DTO does not declare and a null entry in the races array, to show that neither
 * breaks parsing or mapping.
 */
package com.bratebex.network.features.sport.events

import android.os.Parcel
import com.bratebex.network.features.sport.events.dtos.GetSportEventsCalendarDto
import com.bratebex.network.features.sport.events.mappers.SportEventsCalendarMapper
import com.bratebex.network.features.sport.events.models.calendar.CalendarData
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SportCalendarTest {

    /**
     * The first race has an extra "unknown" array and is followed by a null entry; the links hold
     * no circuitLogoImage.
     */
    private val json = """
        {"data": {"season": "2025", "races": [
            {"id": "r1", "name": "Grand Prix", "startDate": "2025-03-14", "endDate": "2025-03-16",
             "venue": {"id": "v1", "name": "Circuit", "location": "Town", "country": {"id": "c1", "name": "Land"}},
             "unknown": [1, 2]},
            null
         ]},
         "links": {"races": {"href": "https://api.test/races"}, "countryImage": {"template": "https://img.test/{id}"}}}
    """

    @Test
    fun calendarResponseIsParsedMappedAndSurvivesAParcel() {
        val dto = Moshi.Builder().build().adapter(GetSportEventsCalendarDto::class.java).fromJson(json)
        val calendar = SportEventsCalendarMapper().map(dto)

        assertEquals("2025", calendar.racesData.season)
        // The count of 2 includes the null entry, which the mapper keeps as a race instead of
        // dropping it.
        assertEquals(2, calendar.racesData.races.size)
        val race = calendar.racesData.races[0]
        assertEquals("Grand Prix", race.name)
        assertEquals("Land", race.venue?.country?.name)
        // A null item still gives a race, with null fields.
        assertNull(calendar.racesData.races[1].id)
        assertEquals("https://img.test/{id}", calendar.links.countryImage?.template)
        // The safe call lets this pass whether the mapper leaves circuitLogoImage null or builds
        // it with a null template.
        assertNull(calendar.links.circuitLogoImage?.template)

        val parcel = Parcel.obtain()
        // The finally block recycles the parcel even when the equality assertion fails.
        try {
            calendar.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            assertEquals(calendar, CalendarData.CREATOR.createFromParcel(parcel))
        } finally {
            parcel.recycle()
        }
    }
}
