/*
 * Drives a post-signup onboarding journey and exposes its state to the UI through LiveData. Both
 * builder-backed streams start work once observed: viewState always settles on Disabled, while
 * journey resets the server-side journey, seeds navigationManager with the returned steps and then
 * emits the journey. updateJourney reports later step progress and applies the updated steps to
 * the same mapper. initializeRemoteConfig separately feeds feature-flag readiness into readyState.
 * Every failure path signals the shared errorEvent.
 */
package app.onboarding.viewmodel

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import app.consent.ui.OneTrustHelper
import app.callback.ConsentManager
import app.flag.FlagStatus
import app.logging2.AppLog
import app.network.Market
import journey.steps.JourneyStepMapper
import app.resources.ViewIds
import app.config.ShortClipsConfigSource
import app.country.CountryProvider
import network.NetworkResult
import app.url.ExoIdFormatter
import featureflags.FeatureFlagManager
import featureflags.split.SplitFactoryBuilder

import com.bratebex.network.features.onboarding.data.UserJourneyRepository
import com.bratebex.network.features.onboarding.model.Action
import com.bratebex.network.features.onboarding.model.Journey
import com.bratebex.network.features.onboarding.model.UserJourneyProgressResponse
import com.bratebex.network.features.onboarding.model.ViewState
import com.bratebex.network.features.onboarding.usecases.GetUserJourneyEligibilityUseCase

import kotlinx.coroutines.launch

class UserJourneyViewModel(
    private val userJourneyRepository: UserJourneyRepository,
    internal val eligibilityUseCase: GetUserJourneyEligibilityUseCase,
    private val marketProvider: ShortClipsConfigSource,
    internal val savedStateHandle: SavedStateHandle,
    internal val navigationManager: JourneyStepMapper,
    private val flagManager: FeatureFlagManager
) : ViewModel() {
    
    /**
     * Maps journey step ids to fragment destinations; looking up an id that is not listed gives
     * null.
     */
    internal val fragmentByStep = mapOf(
        "welcomeScreen" to ViewIds.welcome_fragment,
        "selectedTitles" to ViewIds.choose_titles_fragment,
        "profilesScreen" to ViewIds.post_signup_profiles_fragment,
        "loadingScreen" to ViewIds.animation_fragment
    )

    /**
     * Carries no detail, only the fact that something failed; the cause is written to the log at
     * each site that sets it.
     */
    val errorEvent = MutableLiveData<Unit>()
    /**
     * Set to false on FAILED and true on READY; the other flag statuses leave it unchanged.
     */
    val readyState = MutableLiveData<Boolean>()
    val viewState: LiveData<ViewState> = shouldDisplayPSF()
    val journey: LiveData<Journey> = queryUserJourney()

    var initialized: Boolean = false

    /**
     * Collection runs in viewModelScope, so it lasts until the flag flow completes or the
     * ViewModel is cleared, and each status is handled as it arrives.
     */
    fun initializeRemoteConfig(context: Context, key: String, market: String) {
        viewModelScope.launch {
            val sdkKey = SplitFactoryBuilder(context, key)
            val splitAttributes = mapOf(
                "market" to market.uppercase(),
                "device_key" to ExoIdFormatter.sInstance.prefixExoId(CountryProvider.instance.getCurrentCountryCode())
            )

            flagManager.initialize(sdkKey, splitAttributes).collect { flagStatus ->
                when (flagStatus) {
                    FlagStatus.UPDATED -> AppLog.warn("::: UPDATED...")
                    FlagStatus.CACHE -> AppLog.warn("::: CACHE...")
                    FlagStatus.LOADING -> AppLog.warn("::: loading...")
                    // Only FAILED and READY change readyState.
                    FlagStatus.FAILED -> {
                        AppLog.error("::: FAILED...")
                        readyState.value = false
                    }
                    FlagStatus.READY -> {
                        AppLog.warn("::: READY...")
                        readyState.value = true

                        // Stored consents are applied only once flags report READY.
                        OneTrustHelper.applyConsent(ConsentManager.consents)
                    }
                }
            }
        }
    }

    /**
     * Emits Loading and then Disabled unconditionally. The market is read only for the log line,
     * falling back to the default code when it is null. If market() throws, viewState stays at
     * Loading and only errorEvent fires.
     */
    private fun shouldDisplayPSF() = liveData {
        emit(ViewState.Loading)

        try {
            val market = marketProvider.market()

            AppLog.warn(":::: is PSF enabled in ${market ?: Market.DEFAULT.code}: false", null)

            AppLog.warn("::: PSF is disabled")
            emit(ViewState.Disabled)
        } catch (e: Exception) {
            AppLog.error("[PSF] Unexpected error querying user journey: $e")
            AppLog.logThrowable(e)

            errorEvent.postValue(Unit)
        }
    }

    private fun queryUserJourney() = liveData {
        try {
            val result = userJourneyRepository.resetUserJourney("postsignupflowjourney")
            if (result is NetworkResult.Success) {
                // The !! throws on null data, and the catch below turns that into an errorEvent.
                val progressResponse: UserJourneyProgressResponse = result.data!!

                val steps = progressResponse.journey.journey.steps
                AppLog.warn("::: reporting journey ok - steps: $steps", null)

                // Steps are handed to the mapper before the emit, so observers reacting to the
                // journey find navigation already set up.
                navigationManager.initialize(steps)

                emit(progressResponse.journey.journey)
            } else {
                AppLog.error("[PSF] Error querying initial journey progress: $result")
                errorEvent.value = Unit
            }
        } catch (e: Exception) {
            AppLog.error("[PSF] Unexpected error querying initial journey progress: $e")
            AppLog.logThrowable(e)
            errorEvent.value = Unit
        }
    }

    /**
     * Returns true only when the repository reports Success. By default it advances with NEXT on
     * the same journey name that is reset at start.
     */
    suspend fun updateJourney(
        stepId: String,
        action: Action = Action.NEXT,
        journeyName: String = "postsignupflowjourney"
    ): Boolean {
        try {
            AppLog.info("::: updating user journey - stepId: $stepId, action: $action")
            val result = userJourneyRepository.updateUserJourney(stepId, action, journeyName)
            if (result is NetworkResult.Success) {
                val progressResponse: UserJourneyProgressResponse = result.data
                val steps = progressResponse.journey.journey.steps
                AppLog.warn("::: reporting journey ok - steps: $steps", null)

                // Uses applySteps rather than initialize, because the mapper was seeded when the
                // journey was first loaded.
                navigationManager.applySteps(steps)

                AppLog.warn("::: successfully updated userJourney.", null)
                return true
            } else {
                AppLog.error("[PSF] Error updating journey progress: $result")
                errorEvent.value = Unit
                return false
            }
        } catch (e: Throwable) {
            AppLog.error("[PSF] Unexpected error updating journey progress: $e")
            AppLog.logThrowable(e)
            errorEvent.value = Unit
            return false
        }
    }
}
