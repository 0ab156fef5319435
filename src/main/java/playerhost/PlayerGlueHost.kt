package playerhost

import androidx.leanback.app.PlaybackSupportFragment
import androidx.leanback.app.PlaybackSupportFragmentGlueHost

/**
 * The TV player screen as the host of its playback controls (PlayerGlue).
 */
class PlayerGlueHost(fragment: PlaybackSupportFragment) : PlaybackSupportFragmentGlueHost(fragment)
