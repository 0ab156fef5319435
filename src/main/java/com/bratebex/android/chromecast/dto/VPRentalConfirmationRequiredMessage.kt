/*
 * Carries a rental confirmation request with type, receiver state, product title and price.
 */
package com.bratebex.android.chromecast.dto

class VPRentalConfirmationRequiredMessage(
    val type: String?,
    val receiverState: VPReceiverStateMessageContent?,
    val productTitle: String?,
    val price: String?
) {
    /**
     * All four must hold: non-empty type, title and price, plus a non-null, valid receiverState.
     */
    val isValid: Boolean
        get() =
            !type.isNullOrEmpty() &&
                (receiverState?.isValid == true) &&
                !productTitle.isNullOrEmpty() &&
                !price.isNullOrEmpty()
}
