/*
 * Sealed states of a temporary-code request: idle, loading, a success wrapping parsed data, or an
 * error.
 */
package com.bratebex.network.features.household

sealed class TemporaryCodeResponseModal {
    data object Idle : TemporaryCodeResponseModal()
    data object Loading : TemporaryCodeResponseModal()
    data class SuccessResponse(val successData: TemporaryCodeSuccessResponse) :
        TemporaryCodeResponseModal()

    /**
     * Every error field is nullable, so any of them may be absent.
     */
    data class ErrorResponse(
        val statusCode: Int?,
        val errorCode: Int?,
        val errorMessage: String?
    ) : TemporaryCodeResponseModal()
}
