/*
 * Converts a possibly null calendar DTO into the CalendarData model. It copies link templates and
 * hrefs into Links, and copies each race, with its venue and country, into RacesData. Every lookup
 * uses safe calls, so a null input or any null nested part gives model objects with null fields
 * instead of failing.
 */
package com.bratebex.network.features.sport.events.mappers

import com.bratebex.network.features.sport.events.dtos.GetSportEventsCalendarDto
import com.bratebex.network.features.sport.events.models.calendar.CalendarData
import com.bratebex.network.features.sport.events.models.calendar.Country
import com.bratebex.network.features.sport.events.models.calendar.Links
import com.bratebex.network.features.sport.events.models.calendar.Race
import com.bratebex.network.features.sport.events.models.calendar.RacesData
import com.bratebex.network.features.sport.events.models.calendar.Venue

import com.bratebex.network.core.utils.mappers.Mapper

class SportEventsCalendarMapper : Mapper<GetSportEventsCalendarDto?, CalendarData> {
    override fun map(input: GetSportEventsCalendarDto?): CalendarData {
        // Links and all seven of its wrappers are created even when input is null; only the string
        // inside each wrapper can be null.
        val links = Links(
            circuitDetailedImage = Links.CircuitDetailedImage(
                input?.links?.circuitDetailedImage?.template
            ),
            circuitLogoImage = Links.CircuitLogoImage(
                input?.links?.circuitLogoImage?.template
            ),
            circuitSimpleImage = Links.CircuitSimpleImage(
                input?.links?.circuitSimpleImage?.template
            ),
            countryImage = Links.CountryImage(
                input?.links?.countryImage?.template
            ),
            raceById = Links.RaceById(
                input?.links?.raceById?.template
            ),
            races = Links.Races(
                input?.links?.races?.href
            ),
            self = Links.Self(
                input?.links?.self?.href
            )
        )
        // A missing race list becomes an empty list. A null item inside the list still produces a
        // Race whose own fields and whose venue and country fields are all null, so the output has
        // as many races as the input list.
        val dataRaces = input?.data?.races?.map { dataRacesItem ->
            Race(
                endDate = dataRacesItem?.endDate,
                id = dataRacesItem?.id,
                name = dataRacesItem?.name,
                startDate = dataRacesItem?.startDate,
                venue = Venue(
                    country = Country(
                        id = dataRacesItem?.venue?.country?.id,
                        name = dataRacesItem?.venue?.country?.name
                    ),
                    id = dataRacesItem?.venue?.id,
                    location = dataRacesItem?.venue?.location,
                    name = dataRacesItem?.venue?.name
                )
            )
        } ?: emptyList()
        val data = RacesData(
            season = input?.data?.season,
            races = dataRaces
        )
        return CalendarData(links, data)
    }
}
