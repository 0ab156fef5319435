package mediaplayer

import android.app.Application
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.test.core.app.ApplicationProvider
import app.player8.PlayerConfiguration
import com.bratebex.android.player.core.AspectRatio
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job: the viewer switches the video between fit, fill and zoom while it plays. */
@RunWith(RobolectricTestRunner::class)
class StreamingExoPlayerTest {

    @Test
    fun aspectRatioReachesTheViewAndTheStateFlow() {
        val player = StreamingExoPlayer(ApplicationProvider.getApplicationContext<Application>(), PlayerConfiguration()) { null }

        player.setAspectRatio(AspectRatio.Zoomed)

        assertEquals(AspectRatio.Zoomed, player.playbackState.value)
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_ZOOM, player.playerHolder.playerView.resizeMode)
        player.release()
    }
}
