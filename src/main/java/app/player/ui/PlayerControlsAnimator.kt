/*
 * Holds references to the player's views and toggles the controls view. Showing makes it visible
 * at once. Hiding starts the platform fade-out animation and then marks the view GONE.
 */
package app.player.ui

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import com.bratebex.android.vc2.activity.player.VPPlayerActivity

class PlayerControlsAnimator(val activity: VPPlayerActivity?) {
    /**
     * This single animation instance, loaded from the activity, is reused by every hide call.
     */
    val fadeOutAnimation: Animation =
        AnimationUtils.loadAnimation(activity, android.R.anim.fade_out)
    /**
     * Every view field starts as null and must be assigned by the owner; while controlsView is
     * null, setControlsVisible does nothing.
     */
    var controlsView: View? = null
    var progressView: View? = null
    var posterImage: ImageView? = null
    var logoImage: ImageView? = null
    var titleText: TextView? = null
    var subtitleText: TextView? = null
    var timeText: TextView? = null
    var bufferView: View? = null

    fun setControlsVisible(visible: Boolean) {
        if (visible) {
            controlsView?.let {
                it.visibility = View.VISIBLE
            }
        } else {
            controlsView?.startAnimation(fadeOutAnimation)
            controlsView?.let {
                it.visibility = View.GONE
            }
        }
    }
}
