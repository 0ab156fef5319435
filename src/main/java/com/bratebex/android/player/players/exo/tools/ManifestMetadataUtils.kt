package com.bratebex.android.player.players.exo.tools

import androidx.core.os.BundleCompat
import androidx.media3.common.MediaItem
import com.bratebex.android.player.players.exo.tools.DashManifestMetadata.ProfileType

/**
 * Bundle key shared with ManifestMetadataParser, which stores the value.
 */
internal const val MANIFEST_META_DATA = "manifest-meta-data"

/**
 * Get custom metadata from item package
 *
 * @return Profile type if found or UNKNOWN if not found
 */
internal fun MediaItem.getProfileType(): ProfileType {
    // A missing extras bundle, a missing key or a value of another class all give UNKNOWN.
    this.mediaMetadata.extras?.let {
        return BundleCompat.getParcelable(
            it,
            MANIFEST_META_DATA,
            DashManifestMetadata::class.java
        )?.profileType
            ?: ProfileType.UNKNOWN
    }

    return ProfileType.UNKNOWN
}
