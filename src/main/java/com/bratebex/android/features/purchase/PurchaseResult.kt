package com.bratebex.android.features.purchase

import com.bratebex.network.features.play.data.PlayResponse

/**
 * How a purchase ended well: bought (with the play response to start, when there is one), or
 * skipped because nothing had to be bought.
 */
sealed class PurchaseResult {
    data class SuccessPurchase(val playResponse: PlayResponse?) : PurchaseResult()
    object SuccessSkip : PurchaseResult()
}
