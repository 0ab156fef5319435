/*
 * Holds the result of a purchase confirmation, carrying error details and HTTP status alongside
 * purchase identifiers.
 */
package com.bratebex.network.dto

import com.bratebex.network.features.play.data.AuthorizationError
import com.bratebex.network.features.play.data.PlayResponseError

data class PurchaseConfirmResult(
    val name: String?,
    val message: String?,
    val code: AuthorizationError?,
    val httpStatus: Int?,
    val success: Boolean?,
    val checksum: String?,
    val productId: String?,
    val operator: String?,
    val streams: List<PlayResponseError.CurrentStream>?
) {
    /**
     * Success means checksum and productId are both non-empty; the success flag and httpStatus are
     * not consulted.
     */
    fun isPurchaseSuccess() = !checksum.isNullOrEmpty() && !productId.isNullOrEmpty()
}
