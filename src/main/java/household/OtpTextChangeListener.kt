/*
 * Copies every OTP text edit into shared state. Once input is complete, it forwards the code
 * uppercased, so "ab12" arrives as "AB12".
 */
package household

import androidx.compose.runtime.MutableState

class OtpTextChangeListener(
    private val otpText: MutableState<String>,
    private val onCodeChanged: (String) -> Unit
) : (String, Boolean) -> Unit {

    override fun invoke(otpText: String, isComplete: Boolean) {
        this.otpText.value = otpText
        if (isComplete) {
            onCodeChanged.invoke(otpText.uppercase())
        }
    }
}
