/*
 * Exposes the household verification-email request as a callable suspend use case that returns the
 * repository's NetworkResult unchanged.
 */
package com.bratebex.network.features.household

import network.NetworkResult

class GetHouseholdEmailUseCase(private val householdRepository: HouseholdRepository) {
    /**
     * Forwards householdUrl to the repository without checks.
     */
    suspend operator fun invoke(householdUrl: String): NetworkResult<EmailSuccessResponse> =
        householdRepository.getHouseholdVerificationEmail(householdUrl)
}
