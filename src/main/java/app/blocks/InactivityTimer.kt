package app.blocks

import android.os.CountDownTimer

/**
 * A single 15-second window; when it ends, onFinish hides the player controller.
 */
class InactivityTimer(private val owner: SportLivePlayerAdapter) : CountDownTimer(15000, 15000) {
    var ticking = false
    var finished = false

    override fun onFinish() {
        finished = true
        ticking = false
        owner.playerController.hide()
    }

    override fun onTick(millisUntilFinished: Long) {
        ticking = true
    }
}
