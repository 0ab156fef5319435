package com.bratebex.android.features.purchase

/**
 * Outcomes of the purchase confirmation step; the purchase activity closes the flow on these
 * three.
 */
sealed class ConfirmationState {
    object SubscriptionListIsEmpty : ConfirmationState()
    object PurchaseOperatorSelected : ConfirmationState()
    data class Error(val exception: Throwable? = null) : ConfirmationState()
}
