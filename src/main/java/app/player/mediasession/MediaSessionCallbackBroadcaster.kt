/*
 * Fans each media session callback out to a list of other callbacks, and adds player action events
 * for the skip commands. StreamingMediaSession sets one instance as its session's callback. Each
 * override walks the list in its current order and calls the same method with the same arguments
 * on every entry. Iteration holds the list's own lock, so adding or removing entries on another
 * thread waits until a dispatch ends. Skip to previous and skip to next run all list entries
 * first, then pass a PlayerAction to the action listener.
 */
package app.player.mediasession

import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.RatingCompat
import android.support.v4.media.session.MediaSessionCompat
import com.bratebex.android.player.session.actions.PlayerAction
import java.util.Collections

/**
 * actionListener only receives the skip actions; because it is an ActionEventForwarder, those
 * actions go out as session events to the session's controllers.
 */
internal class MediaSessionCallbackBroadcaster(
    val actionListener: ActionEventForwarder,
): MediaSessionCompat.Callback() {
    /**
     * Callers fill this list directly. Entries run from first to last, so order matters. With an
     * empty list every override does nothing, except the two skip methods, which still send their
     * action.
     */
    val callbacks: MutableList<MediaSessionCompat.Callback> =
        Collections.synchronizedList(mutableListOf<MediaSessionCompat.Callback>())

    override fun onPlay() {
        // A synchronized list locks only single calls, so iterating needs this explicit lock on
        // the same list object to keep writers out while forEach runs.
        synchronized(callbacks) {
            // If an entry throws, the remaining entries are not called and the exception goes back
            // to the session.
            callbacks.forEach {
                it.onPlay()
            }
        }
    }

    override fun onPause() {
        synchronized(callbacks) {
            callbacks.forEach {
                it.onPause()
            }
        }
    }

    override fun onStop() {
        synchronized(callbacks) {
            callbacks.forEach {
                it.onStop()
            }
        }
    }

    override fun onSeekTo(pos: Long) {
        synchronized(callbacks) {
            callbacks.forEach {
                it.onSeekTo(pos)
            }
        }
    }

    override fun onSkipToQueueItem(id: Long) {
        synchronized(callbacks) {
            callbacks.forEach {
                it.onSkipToQueueItem(id)
            }
        }
    }

    override fun onFastForward() {
        synchronized(callbacks) {
            callbacks.forEach {
                it.onFastForward()
            }
        }
    }

    override fun onRewind() {
        synchronized(callbacks) {
            callbacks.forEach {
                it.onRewind()
            }
        }
    }

    override fun onPrepare() {
        synchronized(callbacks) {
            callbacks.forEach {
                it.onPrepare()
            }
        }
    }

    override fun onPlayFromMediaId(mediaId: String?, extras: Bundle?) {
        synchronized(callbacks) {
            callbacks.forEach {
                it.onPlayFromMediaId(mediaId, extras)
            }
        }
    }

    override fun onPrepareFromMediaId(mediaId: String?, extras: Bundle?) {
        synchronized(callbacks) {
            callbacks.forEach {
                it.onPrepareFromMediaId(mediaId, extras)
            }
        }
    }

    override fun onPlayFromSearch(query: String?, extras: Bundle?) {
        synchronized(callbacks) {
            callbacks.forEach {
                it.onPlayFromSearch(query, extras)
            }
        }
    }

    override fun onPrepareFromSearch(query: String?, extras: Bundle?) {
        synchronized(callbacks) {
            callbacks.forEach {
                it.onPrepareFromSearch(query, extras)
            }
        }
    }

    override fun onPlayFromUri(uri: Uri?, extras: Bundle?) {
        synchronized(callbacks) {
            callbacks.forEach {
                it.onPlayFromUri(uri, extras)
            }
        }
    }

    override fun onPrepareFromUri(uri: Uri?, extras: Bundle?) {
        synchronized(callbacks) {
            callbacks.forEach {
                it.onPrepareFromUri(uri, extras)
            }
        }
    }

    override fun onSetRating(rating: RatingCompat?) {
        synchronized(callbacks) {
            callbacks.forEach {
                it.onSetRating(rating)
            }
        }
    }

    override fun onSetCaptioningEnabled(enabled: Boolean) {
        synchronized(callbacks) {
            callbacks.forEach {
                it.onSetCaptioningEnabled(enabled)
            }
        }
    }

    override fun onSetRepeatMode(repeatMode: Int) {
        synchronized(callbacks) {
            callbacks.forEach {
                it.onSetRepeatMode(repeatMode)
            }
        }
    }

    override fun onSetShuffleMode(shuffleMode: Int) {
        synchronized(callbacks) {
            callbacks.forEach {
                it.onSetShuffleMode(shuffleMode)
            }
        }
    }

    override fun onSkipToPrevious() {
        synchronized(callbacks) {
            callbacks.forEach{
                it.onSkipToPrevious()
            }
        }
        // Runs after the lock is released, and only if no entry threw. For example, with entries
        // [queue, track], both handle the skip before the Previous action is sent.
        actionListener(PlayerAction.Previous)
    }
    override fun onSkipToNext() {
        synchronized(callbacks) {
            callbacks.forEach{
                it.onSkipToNext()
            }
        }
        // Same order as for previous: first the list entries, then the Next action.
        actionListener(PlayerAction.Next)
    }

    override fun onCustomAction(action: String?, extras: Bundle?) {
        synchronized(callbacks) {
            callbacks.forEach {
                it.onCustomAction(action, extras)
            }
        }
    }

    /**
     * Every entry gets the same ResultReceiver, so any number of them, including none, may answer
     * a single command.
     */
    override fun onCommand(command: String?, extras: Bundle?, cb: ResultReceiver?) {
        synchronized(callbacks) {
            callbacks.forEach {
                it.onCommand(command, extras, cb)
            }
        }
    }

    override fun onSetPlaybackSpeed(speed: Float) {
        synchronized(callbacks) {
            callbacks.forEach {
                it.onSetPlaybackSpeed(speed)
            }
        }
    }

    override fun onAddQueueItem(description: MediaDescriptionCompat?) {
        synchronized(callbacks) {
            callbacks.forEach {
                it.onAddQueueItem(description)
            }
        }
    }

    override fun onAddQueueItem(description: MediaDescriptionCompat?, index: Int) {
        synchronized(callbacks) {
            callbacks.forEach {
                it.onAddQueueItem(description, index)
            }
        }
    }


    override fun onSetRating(rating: RatingCompat?, extras: Bundle?) {
        synchronized(callbacks) {
            callbacks.forEach {
                it.onSetRating(rating, extras)
            }
        }
    }

    override fun onRemoveQueueItem(description: MediaDescriptionCompat?) {
        synchronized(callbacks) {
            callbacks.forEach {
                it.onRemoveQueueItem(description)
            }
        }
    }
}
