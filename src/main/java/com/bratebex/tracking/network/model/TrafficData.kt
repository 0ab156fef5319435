/*
 * Describes where traffic came from as nested serializable classes: campaign, partner, free
 * key-value parameters and referrer.
 */
package com.bratebex.tracking.network.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so each part may be absent from the input.
 */
@Keep
@Serializable
data class TrafficData(
    val campaign: Campaign? = null,
    val partner: Partner? = null,
    val parameters: List<Parameter>? = null,
    val referrer: Referrer? = null,
) {
    /**
     * source and medium have no defaults, so decoding requires both.
     */
    @Serializable
    data class Campaign(
        val source: String,
        val medium: String,
        val campaign: String? = null,
        val term: String? = null,
        val content: String? = null,
        val eidr: String? = null,
        val promotion: String? = null,
    )

    @Serializable
    data class Parameter(
        val key: String? = null,
        val value: String? = null,
    )

    @Serializable
    data class Partner(
        val name: String,
        val id: String,
    )

    /**
     * Only hostname is required; path may be missing.
     */
    @Serializable
    data class Referrer(
        val hostname: String,
        val path: String? = null,
    )
}
