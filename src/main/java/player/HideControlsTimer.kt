package player

import android.os.CountDownTimer

/**
 * Hides the player controls when [millisInFuture] pass without a key press ([hide]).
 */
class HideControlsTimer(
    millisInFuture: Long,
    private val hide: () -> Unit,
) : CountDownTimer(millisInFuture, millisInFuture) {

    override fun onTick(millisUntilFinished: Long) = Unit

    override fun onFinish() = hide()
}
