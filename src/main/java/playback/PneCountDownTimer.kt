package playback

import android.os.CountDownTimer

/**
 * The countdown of the next-episode prompt: [tick] each second with the seconds left, then
 * [finish].
 */
class PneCountDownTimer(
    millisInFuture: Long,
    private val tick: (secondsLeft: Long) -> Unit,
    private val finish: () -> Unit,
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) = tick(millisUntilFinished / 1000L)

    override fun onFinish() = finish()
}
