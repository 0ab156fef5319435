/*
 * Forwards a team-profile request to the sport events repository and returns its network result
 * unchanged.
 */
package com.bratebex.network.features.sport.events.usecases

import com.bratebex.network.Result as NetworkResult
import com.bratebex.network.features.sport.events.models.TeamProfileResponse
import com.bratebex.network.features.sport.events.repositories.SportEventsRepository

class GetTeamProfileDataUseCase(
    private val sportEventsRepository: SportEventsRepository
) {
    /**
     * The url is passed through as given, with no checks or mapping, so success and failure come
     * from the repository.
     */
    suspend operator fun invoke(url: String): NetworkResult<TeamProfileResponse> {
        return sportEventsRepository.getTeamProfileData(url)
    }
}
