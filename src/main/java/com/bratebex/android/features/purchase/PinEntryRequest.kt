package com.bratebex.android.features.purchase

import com.bratebex.network.repository.ContentRepository

/** Access [PinEntryRequest] to validate the PIN through the content repository of [viewModel]. */
internal class PinEntryRequest(
    private val viewModel: PurchaseViewModel,
    private val pinPayload: String?,
) {
    /**
     * Throws if the repository is not a ContentRepository or the payload is null.
     */
    suspend fun run() = (viewModel.pinRepository.contentRepository as ContentRepository)
        .validatePinCode(pinPayload!!)
}
