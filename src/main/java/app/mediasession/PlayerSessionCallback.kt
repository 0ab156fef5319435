/*
 * Turns media session transport calls and custom actions into calls on the player control object
 * that PlaybackController currently holds. Stop, go-to-live and start-over are also reported to
 * the analytics state machine. Preparing a media id reads the queue item that QueueSessionCallback
 * stores in the extras and decodes its description into a playlist item. It then updates the
 * controller's source type and analytics data and hands the item to the player. A reload rebuilds
 * that item with the playback state gathered by QueueSessionCallback's reload branch.
 */
package app.mediasession

import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import analytics.AnalyticsManager
import app.player.event.PlayerEvent
import app.player.mediasession.PlaybackController
import app.player7.PlayerControls
import com.bratebex.android.player.session.model.CustomCommandData
import com.bratebex.android.player.session.stateengine.PlaybackStateModel
import com.bratebex.android.streaming.data.models.PlaylistMediaItem
import com.bratebex.android.player.session.model.toCustomCommandData
import media.metadata.mediaDescriptionFromBundle

class PlayerSessionCallback(val playerHolder: PlaybackController, val reporter: AnalyticsManager) :
    MediaSessionCompat.Callback() {

  /**
   * This is read again on each access, so every call goes to whichever item the controller holds
   * at that moment.
   */
  private val player: PlayerControls
    get() = playerHolder.getCurrentItem()

    override fun onSetRepeatMode(repeatMode: Int) {
        // Only ONE and ALL are kept. NONE, GROUP or any unknown value turns repeat off.
        val mode = when (repeatMode) {
            PlaybackStateCompat.REPEAT_MODE_ONE -> PlaybackStateModel.RepeatMode.ONE
            PlaybackStateCompat.REPEAT_MODE_ALL -> PlaybackStateModel.RepeatMode.ALL
            else -> PlaybackStateModel.RepeatMode.OFF
        }
        player.setRepeatMode(mode)
    }

    override fun onPrepareFromMediaId(mediaId: String?, extras: Bundle?) {
        extras?.let {
            // An item is found only if something, such as
            // QueueSessionCallback.onPrepareFromMediaId, already put one under this key into the
            // same Bundle. A null at any step of the chain prepares nothing.
            val queueItem = extras.getParcelable<MediaSessionCompat.QueueItem>("com.bratebex.android.streaming.playlist.current_item")
            queueItem?.let {
                val mediaDescription = queueItem.description
                mediaDescription?.let { description ->
                    val playbackItem = description.extras?.mediaDescriptionFromBundle()
                    playbackItem?.let { item ->
                        val sourceType = item.playerType

                        // The controller's source type follows the item being prepared and is set
                        // before the player receives the item.
                        playerHolder.sourceType = sourceType

                        //update analytics data
                        val analyticsData = item.cseConfiguration?.let {
                            AnalyticsManager.AnalyticsData(item.mediaId, it, null, null, null)
                        }

                        // This is passed even when null, which happens whenever the item has no
                        // cseConfiguration.
                        reporter.setAnalyticsData(analyticsData)
                        player.setStreamSource(item)
                    }

                }
            }
        }
    }

    override fun onPlay() {
        player.play()
    }

    override fun onPause() {
        player.pause()
    }

    override fun onSeekTo(pos: Long) {
        // a negative position resets the player, otherwise seek to the given position
        if (pos < 0) {
            player.reset()
        } else {

            player.seekTo(pos)
        }
    }

    override fun onStop() {
        player.stop()
        // The analytics state machine gets STOP after the player itself has stopped, with an empty
        // string as payload.
        reporter.stateMachine.dispatch(PlayerEvent.STOP, "")

    }


    /**
     * Commands come from extras alone. Null extras, or commands not matched below, are ignored.
     */
    override fun onCustomAction(action: String?, extras: Bundle?) {
        extras?.let { bundle ->
            when (val customCommand = bundle.toCustomCommandData()) {
                is CustomCommandData.ReleaseCommand -> {
                    player.release()
                }
                is CustomCommandData.GoToLiveCommand -> {
                    // Go-to-live uses reset, the same call a negative seek makes, while start-over
                    // seeks to zero. Each then reports its own analytics event.
                    player.reset()
                    reporter.stateMachine.dispatch(PlayerEvent.GO_TO_LIVE, "")
                }
                is CustomCommandData.StartOverCommand -> {
                    player.seekTo(0L)
                    reporter.stateMachine.dispatch(PlayerEvent.START_OVER, "")
                }
                is CustomCommandData.SubtitleCommandData -> {
                    if (customCommand.enabled) {
                        player.setTrackConfiguration(customCommand.language, customCommand.rules)
                    } else {
                        // Disabling subtitles only resets the surface here. No language is cleared
                        // on the player.
                        player.resetSurface()
                    }
                }
                is CustomCommandData.AudioTrackCommandData -> {
                    player.setPreferredAudioLanguage(customCommand.language)
                }
                is CustomCommandData.ReloadSession -> {
                    // queueItem and playbackState are filled by QueueSessionCallback's reload
                    // branch. If the item is missing, nothing reloads. Without a playback state,
                    // the item's own stored position is used.
                    customCommand.queueItem?.let { queueItem ->

                        queueItem.description?.let { description ->

                            description.extras?.let { mediaBundle ->
                                mediaBundle.mediaDescriptionFromBundle()?.let { item ->
                                    val position = customCommand.playbackState?.let { state ->
                                        state.position
                                    } ?: item.position

                                    // Every field is copied unchanged except position. For
                                    // example, a saved state at 42000 replaces an item position of
                                    // 0, so playback resumes at 42000.
                                    val newPlaybackItem: PlaylistMediaItem = PlaylistMediaItem(
                                        mediaId = item.mediaId,
                                        contentUrl = item.contentUrl,
                                        licenseUrl = item.licenseUrl,
                                        autoPlay = item.autoPlay,
                                        position = position,
                                        metadata = item.metadata,
                                        timelineMarkers = item.timelineMarkers,
                                        duration = item.duration,
                                        cseConfiguration = item.cseConfiguration,
                                        playerType = item.playerType,
                                        downloadId = item.downloadId,
                                        reportPerformance = item.reportPerformance
                                    )

                                    //player sourcetype refresh.
                                    playerHolder.sourceType = item.playerType
                                    player.setStreamSource(newPlaybackItem)
                                }
                            }
                        }
                    }
                }
                is CustomCommandData.SetAspectRatio -> {
                    player.setAspectRatio(customCommand.aspectRatio)
                }
                else -> {}
            }

        }
    }

}
