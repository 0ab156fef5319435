/*
 * Serializable profile model whose @Transient creationDate is skipped by serialization and stays
 * null after decoding.
 */
package com.bratebex.tracking.network.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Keep
@Serializable
data class ProfileData(
    var id: String? = null,
    var type: String? = null,
    @Transient var creationDate:  String? = null,
)
