/*
 * Models a household call's outcome as embedded data, or as an error with optional status, code,
 * message and detail.
 */
package com.bratebex.network.features.household

sealed class HouseholdResponseModal {
    data class SuccessResponse(val embedded: HouseholdEmbedded) : HouseholdResponseModal()

    data class ErrorResponse(val statusCode: Int?, val errorCode: Int?, val errorMessage: String?, val errorDetail: HouseholdErrorDetail?) : HouseholdResponseModal()
}
