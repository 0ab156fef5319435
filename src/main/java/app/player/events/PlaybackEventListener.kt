/*
 * Callback contract for receiving playback load state changes.
 */
package app.player.events

import app.util2.LoadState

interface PlaybackEventListener {
	fun onPlaybackEvent(events: LoadState)
}
