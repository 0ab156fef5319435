/*
 * Wraps a single purchase confirmation: run hands the buy info's confirm URL and buy type to the
 * view model's confirmPurchaseUseCase and returns its reply.
 */
package com.bratebex.android.features.purchase

import com.bratebex.android.features.player.ConfirmPurchaseAuthorizationUiModel
import com.bratebex.network.usecases.ConfirmPurchaseUseCase

/** Reads [ConfirmPurchaseUseCase] from [viewModel] to 'confirm' purchase via [ConfirmPurchaseUseCase.invoke]. */
internal class ConfirmPurchaseRequest(
    private val viewModel: PurchaseViewModel,
    private val buyInfo: ConfirmPurchaseAuthorizationUiModel.BuyInfo,
) {
    /**
     * A null confirmUrl throws here and reaches confirmPurchase's generic Exception branch.
     */
    suspend fun run() = viewModel.confirmPurchaseUseCase(buyInfo.confirmUrl!!, buyInfo.buyType)
}
