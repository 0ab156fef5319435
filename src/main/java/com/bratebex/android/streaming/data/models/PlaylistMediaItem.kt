/*
 * Holds one serializable playlist entry: content and license URIs, start position, metadata,
 * markers and player choice, with defaults for all fields but contentUrl.
 */
package com.bratebex.android.streaming.data.models

import android.net.Uri
import app.uri.UriSerializer
import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * A missing mediaId becomes the hash of a fresh random UUID, written as a decimal string that may
 * be negative.
 */
@Serializable
data class PlaylistMediaItem(
    val mediaId: String = UUID.randomUUID().hashCode().toString(),
    @Serializable(with = UriSerializer::class) val contentUrl: Uri?,
    @Serializable(with = UriSerializer::class) val licenseUrl: Uri? = null,
    val autoPlay: Boolean = true,
    val position: Long = 0L,
    val metadata: Metadata? = null,
    val timelineMarkers: List<TimelineMarker> = emptyList(),
    val duration: Long? = null,
    val cseConfiguration: CSEConfiguration? = null,
    val playerType: PlayerType = PlayerType.Standard,
    val downloadId: String? = null,
    val reportPerformance: Boolean = false,
) {

    @Serializable
    data class Metadata(
        val title: String?,
        val subtitle: String?,
        val description: String?,
    )

    /**
     * Sealed with two objects, so a when over PlayerType is exhaustive once it covers Standard and
     * Alternative.
     */
    @Serializable
    sealed class PlayerType {
        @Serializable
        object Standard : PlayerType()

        @Serializable
        object Alternative : PlayerType()
    }
}
