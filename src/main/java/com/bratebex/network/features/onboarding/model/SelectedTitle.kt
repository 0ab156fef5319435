/*
 * Identifies a chosen title by guid, with an optional titleId that defaults to null.
 */
package com.bratebex.network.features.onboarding.model

import androidx.annotation.Keep

@Keep
data class SelectedTitle(
    val guid: String,
    val titleId: String? = null
)
