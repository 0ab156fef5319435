/*
 * Turns a ContentMetadataModel into MediaMetadataCompat through the imported toMediaMetadata
 * extension and publishes the result on the given media session.
 */
package com.bratebex.android.player.session.metadataengine

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import media.metadata.toMediaMetadata

object SessionMetadataUpdater {

    fun applyMetadata(
        mediaSession: MediaSessionCompat,
        contentMetadata: ContentMetadataModel
    ) {
        val metadataBuilder = MediaMetadataCompat.Builder(contentMetadata.toMediaMetadata())
        val metadata = metadataBuilder.build()
        mediaSession.setMetadata(metadata)
    }

}
