package com.bratebex.android.features.purchase


/** Access [PinEntryRequest] to validate the PIN through the content repository of [viewModel]. */
internal class PinEntryRequest(
    private val viewModel: PurchaseViewModel,
    private val pinPayload: String?,
) {
    /**
     * Throws if the payload is null.
     */
    suspend fun run() = viewModel.contentRepository
        .validatePinCode(pinPayload!!)
}
