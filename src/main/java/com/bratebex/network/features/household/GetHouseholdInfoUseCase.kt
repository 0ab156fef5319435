package com.bratebex.network.features.household

import com.bratebex.network.Result

class GetHouseholdInfoUseCase(private val householdRepository: HouseholdRepository) {
    /**
     * Forwards householdUrl, null included, to the repository without checks.
     */
    suspend operator fun invoke(householdUrl: String?): Result<HouseholdStatusResponse> =
        householdRepository.getHousehold(householdUrl)
}
