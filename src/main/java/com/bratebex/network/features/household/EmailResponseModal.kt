/*
 * Represents an email request as idle, loading, a parsed success, or an error with nullable codes
 * and message.
 */
package com.bratebex.network.features.household

sealed class EmailResponseModal {
    data class SuccessResponse(val successData: EmailSuccessResponse): EmailResponseModal()
     data class ErrorResponse(
         val statusCode: Int?, val errorCode: Int?, val errorMessage: String?) : EmailResponseModal()
    data object Idle : EmailResponseModal()
    data object Loading: EmailResponseModal()
}
