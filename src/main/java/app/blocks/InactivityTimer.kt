package app.blocks

import android.os.CountDownTimer

/**
 * A single 15-second window; when it ends, onFinish pauses the preview, whose Paused state fades
 * the player view out.
 */
class InactivityTimer(private val owner: SportLivePlayerAdapter) : CountDownTimer(15000, 15000) {
    var ticking = false
    var finished = false

    override fun onFinish() {
        finished = true
        ticking = false
        owner.playerController.pause()
    }

    override fun onTick(millisUntilFinished: Long) {
        ticking = true
    }
}
