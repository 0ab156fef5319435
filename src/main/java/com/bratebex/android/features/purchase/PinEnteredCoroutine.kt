/*
 * Validates the PIN held in the view model's purchase authorization and routes the server reply to
 * one of three LiveData events. The PIN is expanded into the pin link's URI template, and the
 * request runs on the dependency dispatcher through PinEntryRequest. The reply gets the
 * authorization's product attached before it is inspected. On any failure an HTTP error body is
 * parsed into an outcome, and the exception itself is posted only if that parsing fails.
 */
package com.bratebex.android.features.purchase

import retrofit2.HttpException
import com.google.gson.reflect.TypeToken
import com.bratebex.android.features.player.ConfirmPurchaseAuthorizationUiModel
import com.bratebex.network.dto.PurchaseConfirmResult
import app.util2.Event as PurchaseEventWrapper
import kotlinx.coroutines.withContext
import app.logging2.Logger
import com.damnhandy.uri.template.UriTemplate

/** Coroutine that validates a PIN. */
internal suspend fun PurchaseViewModel.enterPin() {
    // try to validate the pin-code
    try {
        val pinInfo =
            confirmPurchaseAuthorization?.pinInfo
        val pinCode = pinInfo?.pinCode
        val pinLink = pinInfo?.pinLink

        // fill the pin code into the pin link
        val urlTemplate = UriTemplate.fromTemplate(pinLink)
        // The template variable pgPin receives the code, e.g. a link ending in pin={pgPin} with
        // code 1234 expands to pin=1234.
        urlTemplate.set(mapOf<String, Any?>("pgPin" to pinCode))
        val pinUrl = urlTemplate.expand()

        // The code is masked so the PIN never reaches the log.
        Logger.debug("onPinEntered(), pinCode:[***]", null)

        val playResponse = withContext(dependencies.dispatcher) {
            PinEntryRequest(this@enterPin, pinUrl).run()
        }
        // Setting the product first means both applyPlayResponse and streamLink observers see it.
        playResponse?.product = confirmPurchaseAuthorization?.product
        val hasPurchaseConfirmation: Boolean? = playResponse?.hasPurchaseConfirmation()
        val hasStreamLink: Boolean? = playResponse?.hasStreamLink()

        Logger.debug(
            "onPinEntered(), " +
                "hasPurchaseConfirmation:[$hasPurchaseConfirmation, hasStreamLink:[$hasStreamLink]",
            null
        )

        // Purchase confirmation is checked before the stream link, so a reply with both goes down
        // this branch, and a null reply falls through to pinEntered.
        if (playResponse != null && playResponse.hasPurchaseConfirmation()) {
            this.confirmPurchaseAuthorization?.let {
                it.applyPlayResponse(playResponse)
            }
            this.purchaseConfirmation.postValue(PurchaseEventWrapper(Any()))
        } else if (playResponse != null && playResponse.hasStreamLink()) {
            streamLink.postValue(PurchaseEventWrapper(playResponse))
        } else {
            this.pinEntered.postValue(PurchaseEventWrapper(Any()))
        }
    } catch (pinException: Exception) {
        // Any exception lands here, not only HttpException.
        Logger.error("While pgPin", pinException)

        // try to get an exception message
        try {
            // Exceptions other than HttpException carry no error body, so reader is null for them.
            val apiException = pinException as? HttpException
            val reader = apiException?.response()?.errorBody()?.charStream()
            val type = object : TypeToken<PurchaseConfirmResult>() {}.type

            val confirmResult =
                gson.fromJson<PurchaseConfirmResult>(reader, type)

            // set backend provided message
            confirmPurchaseAuthorization?.message = confirmResult?.message

            confirmPurchaseResult.postValue(
                PurchaseEventWrapper(
                    PurchaseOutcome(
                        errorCode = confirmResult?.code,
                        operator = confirmResult?.operator,
                        streams = confirmResult?.streams,
                    )
                )
            )
        } catch (e: Exception) {
            // Unlike confirmPurchase, the exception outcome is posted only when no parsed outcome
            // was.
            Logger.error("While onConfirmPurchaseClicked()", e)

            // did not get exception message, post the exception
            confirmPurchaseResult.postValue(
                PurchaseEventWrapper(PurchaseOutcome(exception = pinException))
            )
        }
    }
}
