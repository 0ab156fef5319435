/*
 * Four progress states: pending, in progress, skipped and completed.
 */
package com.bratebex.network.features.onboarding.model

import androidx.annotation.Keep

@Keep
enum class StepStatus {
    PENDING,
    IN_PROGRESS,
    SKIPPED,
    COMPLETED
}
