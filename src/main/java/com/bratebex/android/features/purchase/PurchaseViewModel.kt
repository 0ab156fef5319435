package com.bratebex.android.features.purchase

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util2.Event
import com.bratebex.android.features.player.ConfirmPurchaseAuthorizationUiModel
import com.bratebex.network.features.play.data.PlayResponse
import com.bratebex.network.repository.ContentRepository
import com.bratebex.network.usecases.ConfirmPurchaseUseCase
import com.google.gson.Gson
import coroutines.DispatcherProvider
import javax.inject.Inject

/**
 * State of the TV purchase flow (PurchaseActivity and its guided steps): the title being bought
 * and the events the purchase and PIN requests (confirmPurchase, enterPin) post.
 */
class PurchaseViewModel @Inject constructor(
    internal val dependencies: DispatcherProvider,
    internal val confirmPurchaseUseCase: ConfirmPurchaseUseCase,
    internal val contentRepository: ContentRepository,
    internal val gson: Gson,
) : ViewModel() {

    /**
     * The title, prices and PIN of the purchase being made; null until the flow is given one.
     */
    var confirmPurchaseAuthorization: ConfirmPurchaseAuthorizationUiModel? = null

    // Results of the purchase and PIN requests:

    val confirmPurchaseResult = MutableLiveData<Event<PurchaseOutcome>>()
    val playResponse = MutableLiveData<Event<PlayResponse?>>()
    val purchaseConfirmation = MutableLiveData<Event<Any>>()
    val streamLink = MutableLiveData<Event<PlayResponse>>()
    val pinEntered = MutableLiveData<Event<Any>>()

    // What the purchase activity acts on:

    val resultLiveData = MutableLiveData<Event<PurchaseResult>>()
    val errorLiveData = MutableLiveData<Event<PurchaseState>>()
    val loadingLiveData = MutableLiveData<Event<PurchaseState>>()
    val watchNowLiveData = MutableLiveData<Event<PlayResponse?>>()
    val closeLiveData = MutableLiveData<Event<Any>>()
    val completeLiveData = MutableLiveData<Event<Any>>()
    val failureReasonLiveData = MutableLiveData<Event<PurchaseFailureReason>>()

    /**
     * Leaving the error screen goes back to the player without a purchase.
     */
    fun dismissError() {
        errorLiveData.value = Event(PurchaseState.BackPressed)
    }
}
