/*
 * Shows a countdown built from a seconds count. At one minute or more it shows minutes and
 * leftover seconds. Below a minute it shows seconds alone, and at zero it shows the send-again
 * label.
 */
package household

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.res.stringResource

class RemainingTimeText(private val remainingSeconds: MutableLongState) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading longValue here makes the text recompose on every change to the state. Division
        // and remainder split the count, e.g. 125 seconds gives 2 minutes and 5 seconds.
        val minutes = remainingSeconds.longValue / 60
        val seconds = remainingSeconds.longValue % 60
        val text = when {
            minutes == 0L -> {
                if (seconds == 0L) {
                    stringResource(com.bratebex.android.R.string.device_verification_send_email_again_button)
                } else {
                    stringResource(
                        com.bratebex.android.R.string.device_verification_confirmation_button_disabled_secondsOnly,
                        seconds,
                    )
                }
            }

            else -> stringResource(
                com.bratebex.android.R.string.device_verification_confirmation_button_disabled_minutesSecond,
                minutes,
                seconds,
            )
        }
        Text(text = text)
    }
}
