/*
 * Exposes sport-event fetches (calendars, standings, profiles, player feeds, event pages) as
 * suspend functions that pass their URL or link unchanged to SportEventsDataSource. Each call runs
 * inside withContext on the dispatcher from DispatcherProvider, and the data source's ApiResult is
 * returned without mapping.
 */
package com.bratebex.network.features.sport.events.repositories

import coroutines.DispatcherProvider
import com.bratebex.network.Result as ApiResult
import com.bratebex.network.features.sport.events.datasources.SportEventsDataSource
import com.bratebex.network.features.sport.events.models.TeamProfileResponse
import com.bratebex.network.features.sport.events.dtos.GetSportEventsCalendarDto as SportCalendarDataResponse
import com.bratebex.network.features.sport.events.dtos.SportCalendarPageResponse as SportCalendarPage
import com.bratebex.network.features.sport.events.models.pages.StandingsPage
import com.bratebex.network.features.sport.events.models.profile.DriverProfileResponse
import com.bratebex.network.features.sport.events.models.race.SpecificSportEventResponse
import com.bratebex.network.features.sport.events.models.specificsportevent.SportsPlayerFeedDataResponse
import com.bratebex.network.features.sport.events.models.standings.StandingsDataResponse

import kotlinx.coroutines.withContext

/**
 * No dispatcher is hard-coded, so a test can supply its own DispatcherProvider.
 */
class SportEventsRepository(
    private val sportEventsDataSource: SportEventsDataSource,
    private val dispatcherProvider: DispatcherProvider
) {

    /**
     * The payload type is Any, so a caller must cast to read anything from a success.
     */
    suspend fun getBeaconData(url: String): ApiResult<Any> =
        withContext(dispatcherProvider.dispatcher) {
            sportEventsDataSource.getBeaconData(url)
        }

    suspend fun getSportEventsCalendarPage(sportEventLink: String): ApiResult<SportCalendarPage> {
        // withContext suspends the caller until the block finishes and returns the block's value;
        // cancelling the caller cancels the block too.
        return withContext(dispatcherProvider.dispatcher) {
            sportEventsDataSource.getSportEventsCalendarPage(sportEventLink)
        }
    }

    suspend fun getSportEventsCalendarData(sportEventLink: String): ApiResult<SportCalendarDataResponse> {
        // Calendar page and calendar data are separate requests keyed by the same sportEventLink;
        // SportCalendarDataResponse is an import alias for GetSportEventsCalendarDto.
        return withContext(dispatcherProvider.dispatcher) {
            sportEventsDataSource.getSportEventsCalendarData(sportEventLink)
        }
    }

    suspend fun getStandingsPage(url: String): ApiResult<StandingsPage> {
        return withContext(dispatcherProvider.dispatcher) {
            sportEventsDataSource.getStandingsPage(url)
        }
    }

    suspend fun getStandingsData(url: String): ApiResult<StandingsDataResponse> {
        return withContext(dispatcherProvider.dispatcher) {
            sportEventsDataSource.getStandingsData(url)
        }
    }

    suspend fun getTeamProfileData(url: String): ApiResult<TeamProfileResponse> {
        return withContext(dispatcherProvider.dispatcher) {
            sportEventsDataSource.getTeamProfileData(url)
        }
    }

    suspend fun getDriverProfileData(url: String): ApiResult<DriverProfileResponse> {
        return withContext(dispatcherProvider.dispatcher) {
            sportEventsDataSource.getDriverProfileData(url)
        }
    }

    suspend fun getSportPlayerFeedData(url: String): ApiResult<SportsPlayerFeedDataResponse> {
        return withContext(dispatcherProvider.dispatcher) {
            // This forwards to getInteractiveFeedData, not to a data-source method of the same
            // name.
            sportEventsDataSource.getInteractiveFeedData(url)
        }
    }

    suspend fun getSpecificSportEventPage(specificSportEventPageUrl: String): ApiResult<SpecificSportEventResponse> {
        return withContext(dispatcherProvider.dispatcher) {
            // Failures arrive only as whatever ApiResult the data source builds; nothing here
            // catches or retries.
            sportEventsDataSource.getSpecificSportEventPage(specificSportEventPageUrl)
        }
    }
}
