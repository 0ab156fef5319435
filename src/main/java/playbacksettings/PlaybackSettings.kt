package playbacksettings

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The player screen's playback settings, injected into PlayerFragment. The screen reads none of
 * them yet, so the class holds no members.
 */
@Singleton
class PlaybackSettings @Inject constructor()
