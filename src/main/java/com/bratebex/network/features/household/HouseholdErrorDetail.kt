/*
 * Holds code-verification options, which default to not allowed and
 * VERIFICATION_BY_CODE_DEFAULT_DAYS days.
 */
package com.bratebex.network.features.household

data class HouseholdErrorDetail(
    val verificationByCodeAllowed: Boolean = false,
    val verificationByCodeNumberOfDays: Int? = VERIFICATION_BY_CODE_DEFAULT_DAYS
)
