/*
 * When run, hides the player binding's bottom overlay and shows the control buttons in its place.
 */
package app.player3

import android.view.View
import com.bratebex.android.vc2.player.PlayerFragment

class BindingOverlayUpdater(val fragment: PlayerFragment) : Runnable {
    override fun run() {
        val binding = fragment.binding
        binding.overlayBottom.visibility = View.GONE
        binding.playerControlsButtons.visibility = View.VISIBLE
    }
}
