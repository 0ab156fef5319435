/*
 * Search model; autoCorrect and result serialize under the keys autocorrect and results.
 */
package com.bratebex.tracking.network.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding tolerates missing keys.
 */
@Keep
@Serializable
data class SearchData (
    var term: String? = null,
    var filter: String? = null,
    var previous: String? = null,
    @SerialName("autocorrect") var autoCorrect: String? = null,
    @SerialName("results") var result: Int? = null
)
