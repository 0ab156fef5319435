package household

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.delay

// Countdown effect of SendEmailAgainButton: waits one second, then decrements the remaining seconds
internal class SendEmailAgainCountdown(
    private val countdownSeconds: MutableLongState,
)  {
    /**
     * Each call runs one tick only, so the caller must invoke it once per second.
     */
    suspend operator fun invoke() {
        // At zero it returns at once, so the count never goes below zero.
        if (countdownSeconds.longValue > 0) {
            delay(1000)
            countdownSeconds.longValue = countdownSeconds.longValue - 1
        }
    }
}
