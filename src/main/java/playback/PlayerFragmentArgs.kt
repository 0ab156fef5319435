package playback

import android.os.Bundle
import androidx.navigation.NavArgs
import com.bratebex.network.dto.Playable

/**
 * Navigation arguments of the TV player: what to play (a product or a guide program), under
 * "playable"; where playback was started from (a player.PlaybackOrigin ordinal), under
 * "playbackOrigin"; and whether to start from the beginning, under "startOver".
 */
data class PlayerFragmentArgs(
    val playable: Playable,
    val playbackOrigin: Int = 0,
    val startOver: Boolean = false,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("playable", playable)
        putInt("playbackOrigin", playbackOrigin)
        putBoolean("startOver", startOver)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PlayerFragmentArgs {
            bundle.classLoader = PlayerFragmentArgs::class.java.classLoader
            val playable = bundle.getParcelable<Playable>("playable")
                ?: throw IllegalArgumentException("Required argument \"playable\" is missing")
            return PlayerFragmentArgs(playable, bundle.getInt("playbackOrigin", 0), bundle.getBoolean("startOver", false))
        }
    }
}
