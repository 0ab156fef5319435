/*
 * Hands the confirmation URL and buy type to ContentRepository and returns its PlayResponse as is,
 * with no logic of its own.
 */
package com.bratebex.network.usecases

import purchase.BuyType

import com.bratebex.network.features.play.data.PlayResponse
import com.bratebex.network.repository.ContentRepository

/**
 * Confirms a purchase
 */
class ConfirmPurchaseUseCase(
    private val contentRepository: ContentRepository
) {
    suspend operator fun invoke(
        confirmPurchaseUrl: String,
        buyType: BuyType,
    ):PlayResponse = contentRepository.confirmPurchase(confirmPurchaseUrl,buyType)
}
