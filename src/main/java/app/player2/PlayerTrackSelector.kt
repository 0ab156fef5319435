package app.player2

import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

/**
 * Track selector used by the player.
 */
@OptIn(UnstableApi::class)
class PlayerTrackSelector(context: Context) : DefaultTrackSelector(context)
