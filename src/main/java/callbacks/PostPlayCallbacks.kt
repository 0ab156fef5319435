package callbacks

import com.bratebex.android.features.player.ComposePlayerFragment
import com.bratebex.network.dto.VPProduct

/**
 * What post-play does in the Compose player: a title picked there plays in the player, and
 * leaving post-play clears it from the screen.
 */
class PostPlayCallbacks(private val fragment: ComposePlayerFragment) {

    fun onProductSelected(product: VPProduct) = fragment.restartPlaybackWith(product)

    fun onDismissed() = fragment.clearBackgroundAndAllaBex()
}
