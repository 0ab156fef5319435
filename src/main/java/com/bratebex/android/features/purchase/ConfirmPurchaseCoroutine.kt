/*
 * Confirms a purchase on the view model's dispatcher and turns the reply or failure into LiveData
 * events on PurchaseViewModel. A reply whose success is explicitly false copies its message onto
 * the authorization and posts its code on confirmPurchaseResult. Any other reply, null included,
 * is posted on playResponse and its product goes to ProductHandler. HTTP errors have their error
 * body parsed into PurchaseConfirmResult, and other exceptions are posted as they are.
 */
package com.bratebex.android.features.purchase

import retrofit2.HttpException
import com.google.gson.reflect.TypeToken
import com.bratebex.android.features.player.ConfirmPurchaseAuthorizationUiModel
import com.bratebex.network.dto.PurchaseConfirmResult
import app.util2.Event as PurchaseEventWrapper
import kotlinx.coroutines.withContext
import app.logging2.Logger
import products.ProductHandler

internal suspend fun PurchaseViewModel.confirmPurchase(
    buyInfo: ConfirmPurchaseAuthorizationUiModel.BuyInfo,
) {
    try {
        val playResponse = withContext(dependencies.dispatcher) {
            ConfirmPurchaseRequest(this@confirmPurchase, buyInfo).run()
        }

        // Only an explicit false counts as failure, so a reply with success null takes the else
        // branch like a successful one.
        if (playResponse != null && playResponse.success == false) {
            // set backend provided message
            confirmPurchaseAuthorization?.message = playResponse.message

            confirmPurchaseResult.postValue(
                PurchaseEventWrapper(PurchaseOutcome(errorCode = playResponse.code))
            )
        } else {
            // Wrapping in the event type happens even for a null reply, so observers still get an
            // event.
            this@confirmPurchase.playResponse.postValue(PurchaseEventWrapper(playResponse))

            playResponse?.product?.let { ProductHandler.handlePurchasedProduct(it) }
        }
    } catch (ex: HttpException) {
        Logger.error("While onConfirmPurchaseClicked()", ex)

        try {
            // Any failure while reading or parsing the body is caught by the inner catch and only
            // logged.
            val reader = ex.response()?.errorBody()?.charStream()
            val type = object : TypeToken<PurchaseConfirmResult>() {}.type

            val purchaseConfirmResult =
                gson.fromJson<PurchaseConfirmResult>(reader, type)

            // set backend provided message
            confirmPurchaseAuthorization?.message = purchaseConfirmResult?.message

            confirmPurchaseResult.postValue(
                PurchaseEventWrapper(
                    PurchaseOutcome(
                        errorCode = purchaseConfirmResult?.code,
                        operator = purchaseConfirmResult?.operator,
                        streams = purchaseConfirmResult?.streams,
                    )
                )
            )
        } catch (e: Exception) {
            Logger.error("While onConfirmPurchaseClicked()", e)
        }
        // This runs after the parsed outcome in every HttpException case, so a second outcome
        // carrying the exception is always posted.
        confirmPurchaseResult.postValue(PurchaseEventWrapper(PurchaseOutcome(exception = ex)))
    } catch (ex: Exception) {
        confirmPurchaseResult.postValue(PurchaseEventWrapper(PurchaseOutcome(exception = ex)))
    }
}
