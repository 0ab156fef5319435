/*
 * Decorates an OTP text field: the real input is drawn invisible but stays focusable and keeps
 * receiving keystrokes, while a centred row of four boxes shows the code's digits. The box
 * highlighted as focused follows the cursor position held in fieldState.
 */
package household

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

internal class OtpTextFieldContent(
    private val fieldState: MutableState<TextFieldValue>,
    private val code: String
) : @Composable (@Composable () -> Unit) -> Unit {

    @Composable
    override fun invoke(innerTextField: @Composable () -> Unit) {
        // BasicTextField is invisible; individual boxes show the digits
        Box(
            modifier = Modifier
                .alpha(0f) // Make textfield invisible
                .focusable()
        ) {
            // Still invoked so the hidden field keeps taking input even though alpha 0 hides it.
            innerTextField()
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            repeat(4) { i ->
                val hasFocus = i == fieldState.value.selection.start
                CodeSingleBoxView(i, code, hasFocus)
                // Spacers go only between boxes, so four boxes get three gaps.
                if (i < 3) {
                    Spacer(modifier = Modifier.width(8.dp))
                }
            }
        }
    }
}
