/*
 * Hosts the purchase flow screens and turns the shared PurchaseViewModel's one-shot events into
 * the activity's result and its finishing. In onCreate it installs the injected fragment factory
 * and starts loading the movie cover as the window background. It then subscribes to the event
 * streams of the purchase and confirmation view models, and finally registers
 * PurchaseFragmentCallbacks. Fragments that ask for the activity-scoped PurchaseViewModel get this
 * same instance, so a watch-now or close event they post reaches the observers here. Callers read
 * the outcome from the result code and from the extras built by createPurchaseResultIntent.
 */
package com.bratebex.android.features.purchase

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bratebex.network.features.play.data.PlayResponse
import common.DisplayMetricsBitmapTarget
import app.util2.EventObserver as PurchaseEventObserver
import app.util2.Event as PurchaseEventWrapper
import common.PurchaseUiModelMapper
import confirmation.ConfirmationViewModel
import dagger.android.DispatchingAndroidInjector
import injection.DaggerFragmentFactory
import java.lang.ref.WeakReference
import javax.inject.Inject
import app.logging2.Logger
import purchase.BaseViewModelActivity
import purchase.PurchaseFragmentCallbacks
import purchase.PurchaseNavigator
import transformation.BackgroundTransform

class PurchaseActivity : BaseViewModelActivity() {
    companion object {
        /**
         * Result code 0, the same value as Activity.RESULT_CANCELED, set by the close event
         * handler below.
         */
        const val NO_RESULT_CODE = 0

        /**
         * The success flag is always true, and the play response extra is added only when
         * non-null, so a receiver must handle its absence; for example, watch-now with no play
         * response yields an Intent holding just the two boolean extras.
         */
        @JvmStatic
        fun createPurchaseResultIntent(isWatchNow: Boolean, playResponse: PlayResponse?): Intent {
            Logger.log("preparePurchaseResultIntent() called with: isWatchNow = [$isWatchNow], isPurchaseSuccess = [true], playResponse = [$playResponse]", null)
            return Intent().apply {
                putExtra("EXTRA_IS_PURCHASE_SUCCESSFUL", true)
                putExtra("EXTRA_IS_WATCH_NOW", isWatchNow)
                if (playResponse != null) {
                    putExtra("EXTRA_PLAY_RESPONSE", playResponse)
                }
            }
        }
    }

    @Inject
    lateinit var displayMetrics: DisplayMetrics
    @Inject
    lateinit var dispatchingInjector: DispatchingAndroidInjector<Any>
    @Inject
    lateinit var uiModelMapper: PurchaseUiModelMapper
    @Inject
    lateinit var purchaseNavigator: PurchaseNavigator
    @Inject
    lateinit var daggerFragmentInjectionFactory: DaggerFragmentFactory

    // Renamed for the JVM so its getter does not clash with getPurchaseViewModel() below.
    @get:JvmName("purchaseViewModelLazy")
    private val purchaseViewModel: PurchaseViewModel by viewModels { viewModelFactory }
    private val confirmationViewModel: ConfirmationViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.fragmentFactory = daggerFragmentInjectionFactory
        // The cover is loaded only when an authorization with a movie cover is present, and its
        // URL is sized to the screen; the decor view is held through a WeakReference, so the
        // pending Glide request alone does not keep the window reachable.
        purchaseViewModel.confirmPurchaseAuthorization?.movieCover?.let {
            Glide
                    .with(this)
                    .load(it.getUrl(displayMetrics.widthPixels, displayMetrics.heightPixels))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .transform(BackgroundTransform(0))
                    .into(DisplayMetricsBitmapTarget(WeakReference(window.decorView), displayMetrics.widthPixels, displayMetrics.heightPixels))
        }

        // Success results are only logged here; finishing with a result happens through the
        // watch-now, close and complete events.
        purchaseViewModel.resultLiveData.observe(this, PurchaseEventObserver {
            Logger.log("PurchaseResultLiveDataObserver: ${it.javaClass.simpleName}", null)
            when (it) {
                is PurchaseResult.SuccessPurchase -> {
                    Logger.log("PurchaseResultLiveDataObserver handle PurchaseResult.SuccessPurchase", null)
                    when {
                        it.playResponse != null -> {
                            Logger.log("PurchaseResultLiveDataObserver playResponse is not null", null)
                        }
                        else -> {
                            Logger.log("PurchaseResultLiveDataObserver playResponse is null", null)
                        }
                    }
                }
                is PurchaseResult.SuccessSkip -> {
                    Logger.log("PurchaseResultLiveDataObserver handle PurchaseResult.SuccessSkip", null)
                }
            }
        })

        // Both error states finish without calling setResult, so the caller gets whatever result
        // was set before, or RESULT_CANCELED if none was.
        purchaseViewModel.errorLiveData.observe(this, PurchaseEventObserver {
            Logger.log("PurchaseErrorLiveDataObserver: ${it.javaClass.simpleName}", null)
            when (it) {
                is PurchaseState.BackPressed -> {
                    Logger.log("PurchaseErrorLiveDataObserver backToPlayer", null)
                    finish()
                }
                is PurchaseState.FailureOnLiveStream -> {
                    Logger.log("PurchaseErrorLiveDataObserver liveStreamError", null)
                    finish()
                }
            }
        })

        purchaseViewModel.loadingLiveData.observe(this, PurchaseEventObserver {
            Logger.log("PurchaseLoadingLiveDataObserver: ${it.javaClass.simpleName}", null)
            when (it) {
                is PurchaseState.ShowProgress -> {
                    Logger.log("PurchaseLoadingLiveDataObserver showProgress", null)
                }
                is PurchaseState.HideProgress -> {
                    Logger.log("PurchaseLoadingLiveDataObserver hideProgress", null)
                }
            }
        })

        // The payload is the nullable play response taken from the success screen's arguments.
        // Observed by hand rather than with PurchaseEventObserver, which skips null content: a
        // watch-now without a play response must still finish the activity.
        purchaseViewModel.watchNowLiveData.observe(this) { event ->
            if (!event.hasBeenHandled) {
                // Marking the event handled before finishing means a redelivery, such as after a
                // configuration change, does not set the result and finish a second time.
                event.hasBeenHandled = true
                val returnIntent = createPurchaseResultIntent(isWatchNow = true, event.content)
                setResult(Activity.RESULT_OK, returnIntent)
                finish()
            }
        }

        purchaseViewModel.closeLiveData.observe(this, PurchaseEventObserver {
            // Reached from the success screen's back-to-movies action, its back key and the
            // confirmation states below; the event content is ignored.
            setResult(NO_RESULT_CODE)
            finish()
        })

        purchaseViewModel.completeLiveData.observe(this, PurchaseEventObserver {
            Logger.log("CompleteLiveDataObserver called", null)
            // Finishes with RESULT_OK but no Intent, so unlike watch-now the caller gets no
            // extras.
            setResult(Activity.RESULT_OK)
            finish()
        })

        purchaseViewModel.failureReasonLiveData.observe(this, PurchaseEventObserver {
            Logger.log("FailureReasonLiveDataObserver called", null)
            purchaseNavigator.failureReason = it
        })
        confirmationViewModel.resultLiveData.observe(this, PurchaseEventObserver {
            when (it) {
                is ConfirmationState.SubscriptionListIsEmpty,
                is ConfirmationState.PurchaseOperatorSelected,
                is ConfirmationState.Error -> {
                    // These three confirmation states end the flow by posting a close event, which
                    // the close observer turns into NO_RESULT_CODE and finish(); every other state
                    // is ignored.
                    purchaseViewModel.closeLiveData.value = PurchaseEventWrapper(PurchaseState.BackPressed)
                }
                else -> {
                    //ignore
                }
            }
        })

        supportFragmentManager.addFragmentOnAttachListener(PurchaseFragmentCallbacks(this) )
    }

    /**
     * Java-visible accessor for the lazily created view model; whichever caller touches it first
     * creates it with viewModelFactory.
     */
    fun getPurchaseViewModel(): PurchaseViewModel {
        return purchaseViewModel
    }
}
