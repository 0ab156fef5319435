/*
 * Fetches sport-event resources from a URL the caller supplies and reports the outcome as a
 * NetworkResult. It works in two layers. Private request functions call SportEventsService, check
 * the HTTP status and either wrap the body in NetworkResult.Success or build a NetworkResult.Error
 * from an IOException and the status code. Public use-case functions pass those request functions
 * to ApiCallHandler.safeApiCall as lambdas, along with a message that includes the URL. The only
 * state is the injected service, so the calls need no particular order.
 */
package com.bratebex.network.features.sport.events.datasources

import com.bratebex.network.ApiCallHandler
import com.bratebex.network.Result as NetworkResult
import com.bratebex.network.features.sport.events.apis.SportEventsService
import com.bratebex.network.features.sport.events.models.TeamProfileResponse
import com.bratebex.network.features.sport.events.dtos.GetSportEventsCalendarDto as SportCalendarDataResponse
import com.bratebex.network.features.sport.events.dtos.SportCalendarPageResponse as SportCalendarPage
import com.bratebex.network.features.sport.events.models.pages.StandingsPage
import com.bratebex.network.features.sport.events.models.profile.DriverProfileResponse
import com.bratebex.network.features.sport.events.models.race.SpecificSportEventResponse
import com.bratebex.network.features.sport.events.models.specificsportevent.SportsPlayerFeedDataResponse
import com.bratebex.network.features.sport.events.models.standings.StandingsDataResponse
import java.io.IOException

/**
 * Each public function here sends exactly one service request and reads nothing from earlier
 * calls.
 */
class SportEventsDataSource(private val sportEventsService: SportEventsService) {

    /** Request functions **/

    private suspend fun requestBeaconData(url: String): NetworkResult<Any?> {
        // The URL is passed through unchanged, so the caller must give a complete request address.
        val response = sportEventsService.getBeaconData(url)
        if (!response.isSuccessful) {
            // When there is no error body, the fallback message names the failing function and the
            // HTTP status message. For example, a 404 with reason "Not Found" yields
            // "requestBeaconData() Not Found".
            val errorMessage = response.errorBody()?.toString() ?: "requestBeaconData() ${response.message()}"
            // The HTTP status code is kept beside the exception so callers can branch on it, for
            // example telling 404 apart from 500.
            return NetworkResult.Error(IOException(errorMessage), response.code())
        }
        // This is the only request function typed as Any?, so callers get an untyped payload and
        // must cast it themselves.
        return NetworkResult.Success(response.body() as Any)
    }

    /**
     * This uses the same status check and fallback message as requestBeaconData, but the body is
     * cast to DriverProfileResponse.
     */
    private suspend fun requestDriverProfileData(url: String): NetworkResult<DriverProfileResponse> {
        val response = sportEventsService.getDriverProfileData(url)
        if (!response.isSuccessful) {
            val errorMessage = response.errorBody()?.toString() ?: "requestDriverProfileData() ${response.message()}"
            return NetworkResult.Error(IOException(errorMessage), response.code())
        }
        return NetworkResult.Success(response.body() as DriverProfileResponse)
    }

    /**
     * This has the same shape as the other request functions, and the body is cast to
     * SportsPlayerFeedDataResponse.
     */
    private suspend fun requestInteractiveFeedData(url: String): NetworkResult<SportsPlayerFeedDataResponse> {
        val response = sportEventsService.getInteractiveFeedData(url)
        if (!response.isSuccessful) {
            val errorMessage = response.errorBody()?.toString() ?: "requestInteractiveFeedData() ${response.message()}"
            return NetworkResult.Error(IOException(errorMessage), response.code())
        }
        return NetworkResult.Success(response.body() as SportsPlayerFeedDataResponse)
    }

    /**
     * The parameter is a page URL. It is forwarded as given, with the same error handling as the
     * other request functions.
     */
    private suspend fun requestSpecificSportEventPage(specificSportEventPageUrl: String): NetworkResult<SpecificSportEventResponse> {
        val response = sportEventsService.getSpecificSportEventPage(specificSportEventPageUrl)
        if (!response.isSuccessful) {
            val errorMessage = response.errorBody()?.toString() ?: "requestSpecificSportEventPage() ${response.message()}"
            return NetworkResult.Error(IOException(errorMessage), response.code())
        }
        return NetworkResult.Success(response.body() as SpecificSportEventResponse)
    }

    /**
     * This fetches calendar data, not the calendar page. Unlike requestSportEventsCalendarPage, it
     * accepts a successful response even when the body has no content blocks.
     */
    private suspend fun requestSportEventsCalendarData(sportEventUrl: String): NetworkResult<SportCalendarDataResponse> {
        val response = sportEventsService.getSportsCalendarData(sportEventUrl)
        if (!response.isSuccessful) {
            val errorMessage = response.errorBody()?.toString() ?: "requestSportEventsCalendarData() ${response.message()}"
            return NetworkResult.Error(IOException(errorMessage), response.code())
        }
        return NetworkResult.Success(response.body() as SportCalendarDataResponse)
    }

    private suspend fun requestSportEventsCalendarPage(sportEventUrl: String): NetworkResult<SportCalendarPage> {
        val response = sportEventsService.getSportsCalendarPage(sportEventUrl)
        // A page without any blocks is treated as a failure
        if (!response.isSuccessful || response.body()?.embedded?.bratebexBlocks.isNullOrEmpty()) {
            // On a 2xx response with no blocks, the fallback message is used, and the Error
            // carries a success code. For example, a 200 whose bratebexBlocks list is empty
            // returns an Error with code 200.
            val errorMessage = response.errorBody()?.toString() ?: "requestSportEventsCalendarPage() ${response.message()}"
            return NetworkResult.Error(IOException(errorMessage), response.code())
        }
        // The check above already routes a null body to the error branch, because isNullOrEmpty is
        // true for null, so the body here is non-null.
        return NetworkResult.Success(response.body()!!)
    }

    private suspend fun requestStandingsData(url: String): NetworkResult<StandingsDataResponse> {
        val response = sportEventsService.getStandingsData(url)
        if (!response.isSuccessful) {
            val errorMessage = response.errorBody()?.toString() ?: "requestStandingsData() ${response.message()}"
            return NetworkResult.Error(IOException(errorMessage), response.code())
        }
        return NetworkResult.Success(response.body() as StandingsDataResponse)
    }

    /**
     * The standings page and the standings data come from separate service methods. This one
     * returns the page model, not StandingsDataResponse.
     */
    private suspend fun requestStandingsPage(url: String): NetworkResult<StandingsPage> {
        val response = sportEventsService.getStandingsPage(url)
        if (!response.isSuccessful) {
            val errorMessage = response.errorBody()?.toString() ?: "requestStandingsPage() ${response.message()}"
            return NetworkResult.Error(IOException(errorMessage), response.code())
        }
        return NetworkResult.Success(response.body() as StandingsPage)
    }

    /**
     * This follows the same status check and cast pattern and returns a TeamProfileResponse.
     */
    private suspend fun requestTeamProfileData(url: String): NetworkResult<TeamProfileResponse> {
        val response = sportEventsService.getTeamProfileData(url)
        if (!response.isSuccessful) {
            val errorMessage = response.errorBody()?.toString() ?: "requestTeamProfileData() ${response.message()}"
            return NetworkResult.Error(IOException(errorMessage), response.code())
        }
        return NetworkResult.Success(response.body() as TeamProfileResponse)
    }

    /** Use-case functions **/

    suspend fun getBeaconData(url: String) =
        ApiCallHandler.safeApiCall({ requestBeaconData(url) }, "Error getting requestBeaconData, url: $url")

    /**
     * The request runs inside a lambda, so ApiCallHandler.safeApiCall decides when it runs and how
     * its result is wrapped. The return type is whatever safeApiCall infers.
     */
    suspend fun getDriverProfileData(url: String) =
        ApiCallHandler.safeApiCall({ requestDriverProfileData(url) }, "Error getting driver profile data, url: $url")

    suspend fun getInteractiveFeedData(url: String) =
        ApiCallHandler.safeApiCall({ requestInteractiveFeedData(url) }, "Error getting interactive feed data, url: $url")

    suspend fun getSpecificSportEventPage(specificSportEventPageUrl: String) =
        ApiCallHandler.safeApiCall({ requestSpecificSportEventPage(specificSportEventPageUrl) }, "Error getting specific sport event page, url:$specificSportEventPageUrl")

    suspend fun getSportEventsCalendarData(sportEventUrl: String) =
        ApiCallHandler.safeApiCall({ requestSportEventsCalendarData(sportEventUrl) }, "Error getting sport events calendar data, url:$sportEventUrl")

    /**
     * A calendar page that arrives without blocks reaches this caller as the Error built by the
     * request function, not as a Success.
     */
    suspend fun getSportEventsCalendarPage(sportEventUrl: String) =
        ApiCallHandler.safeApiCall({ requestSportEventsCalendarPage(sportEventUrl) }, "Error getting sport events calendar page, url:$sportEventUrl")

    suspend fun getStandingsData(url: String) =
        ApiCallHandler.safeApiCall({ requestStandingsData(url) }, "Error getting standings data, url: $url")

    suspend fun getStandingsPage(url: String) =
        ApiCallHandler.safeApiCall({ requestStandingsPage(url) }, "Error getting standings page, url: $url")

    /**
     * The message string is built eagerly on each call, even when the request succeeds.
     */
    suspend fun getTeamProfileData(url: String) =
        ApiCallHandler.safeApiCall({ requestTeamProfileData(url) }, "Error getting standings data, url: $url")
}
