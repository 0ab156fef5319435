package com.bratebex.network.features.household

import com.bratebex.network.Result

class GetHouseholdEmailUseCase(private val householdRepository: HouseholdRepository) {
    /**
     * A null householdUrl is passed through unchanged to the repository.
     */
    suspend operator fun invoke(householdUrl: String?): Result<EmailSuccessResponse> =
        householdRepository.getHouseholdVerificationEmail(householdUrl)
}
