package com.bratebex.network.features.onboarding.model

/**
 * Whether a user journey is shown: Eligible carries the journey to show.
 */
sealed class ViewState {
    object Loading : ViewState()
    object Disabled : ViewState()
    data class Eligible(val journey: Journey) : ViewState()
}
