package app.player.mediasession

import android.app.Application
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Looper
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.test.core.app.ApplicationProvider
import app.compose.theme.PlayerSessionViewModel
import app.cse.CSERepository
import cse.model.CSEReport
import com.bratebex.android.player.session.model.CustomCommandData
import com.bratebex.android.player.session.model.toBundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** System media controls and audio focus: the player's media session takes focus, mutes and follows the volume. */
@RunWith(RobolectricTestRunner::class)
class MediaSessionAudioTest {

    private val application = ApplicationProvider.getApplicationContext<Application>()
    private val audio = application.getSystemService(AudioManager::class.java)

    // As ViewModelComponentImpl builds it (branch 11); no playback report is sent on these paths.
    private val session = PlayerSessionViewModel(application, object : CSERepository {
        override suspend fun sendEvent(cseUrl: Uri, consentData: CSEReport) = error("no report expected")
    }).playerSession

    private val sessionImpl = ReflectionHelpers.getField<Any>(session.mediaSession, "mImpl")

    /**
     * What the system's media controller hands the session's callback. Robolectric's media session
     * service delivers no transport control, so the callback the program set is called as the
     * framework calls it.
     */
    private val callback = ReflectionHelpers.callInstanceMethod<MediaSessionCompat.Callback>(sessionImpl, "getCallback")

    private fun send(command: CustomCommandData) {
        callback.onCustomAction(command.commandName, command.toBundle())
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aReloadedSessionTakesAudioFocusFollowsTheVolumeAndGivesFocusBackOnStop() {
        send(CustomCommandData.ReloadSession())
        val focus = shadowOf(audio).lastAudioFocusRequest
        assertNotNull(focus)
        assertEquals(AudioManager.AUDIOFOCUS_GAIN, focus.durationHint)

        // The system's volume broadcast for the music stream reaches the session's state; other streams do not.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0)
        application.sendBroadcast(Intent("android.media.VOLUME_CHANGED_ACTION").putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", AudioManager.STREAM_MUSIC))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, session.audioManager.volumeState.value.currentVolume)
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        application.sendBroadcast(Intent("android.media.VOLUME_CHANGED_ACTION").putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", AudioManager.STREAM_RING))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, session.audioManager.volumeState.value.currentVolume)

        callback.onStop()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(shadowOf(audio).lastAbandonedAudioFocusRequest)
    }

    @Test
    fun theMuteCommandMutesTheMusicStreamAndUnmutesIt() {
        send(CustomCommandData.ToggleMute(muted = true, volume = 0))
        assertTrue(session.audioManager.volumeState.value.muted)
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC))

        send(CustomCommandData.ToggleMute(muted = false, volume = 0))
        assertFalse(session.audioManager.volumeState.value.muted)
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC))
    }

    @Test
    fun theClearQueueCommandEmptiesTheSessionQueue() {
        // The queue the session hands the system; Robolectric's controller gives no queue back.
        fun queue() = ReflectionHelpers.getField<List<MediaSessionCompat.QueueItem>?>(sessionImpl, "mQueue")
        // The queue as MediaControllerSender.setPlaylist sends it.
        val item = MediaDescriptionCompat.Builder().setMediaId("episode-1").setTitle("Episode 1").build()
        send(CustomCommandData.SetPlayListCommand(listOf(item)))
        assertEquals("episode-1", queue()!!.single().description.mediaId)

        send(CustomCommandData.ClearQueueCommand())
        assertTrue(queue().isNullOrEmpty())
    }
}
