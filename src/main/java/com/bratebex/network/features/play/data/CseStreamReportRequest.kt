/*
 * Describes one stream report that is serialized with kotlinx.serialization.
 */
package com.bratebex.network.features.play.data

import kotlinx.serialization.Serializable

/**
 * Callers may leave out consentData, error, startupTime and adData. bitrate is nullable but has no
 * default, so it must always be passed, even when it is null.
 */
@Serializable
data class CseStreamReportRequest(
    val consentData: ConsentData? = null,
    val clientVersion: String,
    val correlationId: String,
    val sequenceNumber: Long,
    val actionType: Int,
    val duration: Long,
    val position: Long,
    val bitrate: Long?,
    val deltaTime: Long,
    val error: String? = null,
    val startupTime: Long? = null,
    val adData: CseAdData? = null
)
