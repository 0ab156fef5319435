/*
 * Keeps the session's queue and active flag in step with session commands. It uses three providers
 * that return null by default, so each step is skipped until they are assigned. Preparing a media
 * id looks the id up in the queue, sends its title and id to the metadata engine, and writes the
 * found queue item into the caller's extras for PlayerSessionCallback to read. Play activates the
 * session and stop deactivates it. Custom actions replace or clear the queue, collect state for a
 * reload, or release the session.
 */
package app.mediasession

import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import com.bratebex.android.player.session.metadataengine.ContentMetadataModel
import com.bratebex.android.player.session.metadataengine.SessionMetadataUpdater
import com.bratebex.android.player.session.model.CustomCommandData
import com.bratebex.android.player.session.model.toCustomCommandData
import media.session.MediaQueueHelper

class QueueSessionCallback : MediaSessionCompat.Callback() {

    var queueProvider: () -> MediaQueueHelper? = NullQueueProvider
    var metadataEngineProvider: () -> SessionMetadataUpdater? = NullMetadataEngineProvider
    var sessionProvider: () -> MediaSessionCompat? = NullMediaSessionProvider

    override fun onPrepareFromMediaId(mediaId: String?, extras: Bundle?) {
        queueProvider.invoke()?.let { queueHelper ->
            val queueItem = mediaId?.let { queueHelper.findQueueItem(it) }
            queueItem?.let { item ->
                val mediaDesc = item.description
                // Calling toString on a null title or id gives the text "null" rather than
                // failing.
                val metadataModel = ContentMetadataModel(
                    title = mediaDesc.title.toString(),
                    mediaId = mediaDesc.mediaId.toString()
                )
                sessionProvider.invoke()?.let { session ->
                    metadataEngineProvider.invoke()?.apply {
                        applyMetadata(session, metadataModel)
                    }
                }
                // This changes the caller's bundle. With null extras, the found item is not passed
                // on.
                extras?.apply {
                    putParcelable("com.bratebex.android.streaming.playlist.current_item", queueItem)
                }
            }
        }
    }

    override fun onStop() {
        sessionProvider.invoke()?.isActive = false
    }

    override fun onCustomAction(action: String?, extras: Bundle?) {
        extras?.let {
            val command = extras.toCustomCommandData()
            command?.let { customCommand ->

                when (customCommand) {
                    is CustomCommandData.SetPlayListCommand -> {
                        queueProvider.invoke()?.let { queueHelper ->
                            queueHelper.sessionProvider.invoke()?.controller?.queue?.clear()
                            // Each item id is the description's hashCode widened to Long, so
                            // descriptions with equal hashes share an id.
                            val list = customCommand.playList.map { description ->
                                MediaSessionCompat.QueueItem(description, description.hashCode().toLong())
                            }

                            queueHelper.sessionProvider.invoke()?.setQueue(list)
                        }

                    }
                    is CustomCommandData.ClearQueueCommand -> {
                        queueProvider.invoke()?.let { queueHelper ->
                            queueHelper.sessionProvider.invoke()?.setQueue(null)
                        }
                    }
                    is CustomCommandData.ReloadSession -> {

                        // only reload when the current metadata carries a media id
                        val currentMediaId = sessionProvider.invoke()?.controller?.metadata?.description?.mediaId
                        // Without a media id, the command's fields keep whatever values they
                        // already had.
                        currentMediaId?.let {
                            // Fills the fields that PlayerSessionCallback's reload branch reads to
                            // rebuild the item at the saved position.
                            customCommand.queueItem = queueProvider.invoke()?.findQueueItem(it)
                            customCommand.playbackState = sessionProvider.invoke()?.controller?.playbackState
                            customCommand.metadata = sessionProvider.invoke()?.controller?.metadata
                        }

                    }

                    is CustomCommandData.ReleaseCommand -> {
                        sessionProvider.invoke()?.let { session ->
                            session.release()
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    override fun onPlay() {
        sessionProvider.invoke()?.isActive = true
    }

    override fun onPlayFromMediaId(mediaId: String?, extras: Bundle?) {
        sessionProvider.invoke()?.isActive = true
    }

}
