package com.bratebex.network.features.onboarding.model

/**
 * What the user did on a journey step, sent with the step id to move the journey on.
 */
enum class Action {
    NEXT,
    SKIP,
    SKIP_REMAINING
}
