/*
 * Extends the media3 DASH parser so that, before the normal MPD parse, it records the manifest's
 * profile type in the media item's extras under MANIFEST_META_DATA. The first listed profile
 * naming live or on-demand decides the type, and UNKNOWN is used when none does. If the item has
 * no extras bundle, nothing is stored and getProfileType later reports UNKNOWN.
 */
package com.bratebex.android.player.players.exo.tools

import android.net.Uri
import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.dash.manifest.DashManifestParser
import org.xmlpull.v1.XmlPullParser

@OptIn(markerClass = [UnstableApi::class])
internal class ManifestMetadataParser(private val mediaItem: MediaItem) : DashManifestParser() {

    override fun parseMediaPresentationDescription(
        xpp: XmlPullParser,
        documentBaseUri: Uri,
    ): DashManifest {
        // The profiles are read before super parses the document; with no attribute, the empty
        // default yields UNKNOWN.
        parseProfiles(xpp, "profiles", emptyArray()).also { profiles ->
            mediaItem.mediaMetadata.extras?.putParcelable(
                MANIFEST_META_DATA,
                DashManifestMetadata(
                    profileType = profiles.firstNotNullOfOrNull { profile ->
                        when {
                            // The profiles' own order decides, not the order of these checks. For
                            // example, "…isoff-on-demand:2011,…isoff-live:2011" gives ON_DEMAND.
                            profile.contains("urn:mpeg:dash:profile:isoff-live") -> DashManifestMetadata.ProfileType.LIVE
                            profile.contains("urn:mpeg:dash:profile:isoff-on-demand") -> DashManifestMetadata.ProfileType.ON_DEMAND
                            else -> null
                        }
                    } ?: DashManifestMetadata.ProfileType.UNKNOWN
                )
            )
        }

        return super.parseMediaPresentationDescription(xpp, documentBaseUri)
    }
}
