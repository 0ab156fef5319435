package com.bratebex.android.features.purchase

/**
 * States of the purchase flow that the purchase activity acts on: leaving it (back, or a live
 * stream that cannot be bought) and the progress indicator.
 */
abstract class PurchaseState {
    object BackPressed : PurchaseState()
    object FailureOnLiveStream : PurchaseState()
    object ShowProgress : PurchaseState()
    object HideProgress : PurchaseState()
}
