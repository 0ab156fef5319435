/*
 * Decodes the JSON under the media-description extras key into a PlaylistMediaItem; a missing key,
 * or JSON null, gives null.
 */
package media.metadata

import android.os.Bundle
import com.bratebex.android.streaming.data.models.PlaylistMediaItem
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

fun Bundle.mediaDescriptionFromBundle(): PlaylistMediaItem? =
    getString("com.bratebex.android.streaming.mediadescription.extras")?.let { Json.decodeFromString(PlaylistMediaItem.serializer().nullable, it) }
