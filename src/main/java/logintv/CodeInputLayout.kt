/*
 * Renders a four-character code entry as four boxes instead of a plain text field. Each edit is
 * cut to four characters before it reaches onCodeChange. The caller then passes the resulting code
 * back in, and CodeInputDecoration draws it, marking the box at index code.length as active. The
 * active box shows a blinking bar, and the other boxes show their character or a blank. Focus is
 * requested once when the layout enters composition, so input goes to the field without a tap.
 */
package logintv

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import app.theme.AppTheme

@Composable
internal fun CodeInputLayout(
    enabled: Boolean,
    code: String,
    modifier: Modifier,
    options: KeyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Characters),
    onCodeChange: (String) -> Unit,
) {
    val focusRequester = FocusRequester()

    // Keyed on Unit, so focus is requested only on first composition, not on recomposition.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        BasicTextField(
            // Prevent the user from adding more than 4 characters.
            value = code.take(4),
            onValueChange = { onCodeChange(it.take(4)) },
            modifier =
                Modifier
                    .testTag(CodeLoginTag.CODE.tag)
                    .focusRequester(focusRequester),
            enabled = enabled,
            keyboardOptions = options,
            decorationBox = { CodeInputDecoration(code) },
        )
    }
}

@Composable
internal fun CodeInputDecoration(code: String) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // With code "AB", boxes 0 and 1 show A and B, box 2 blinks as active, and box 3 is blank.
        for (index in 0 until 4) {
            CodeChar(
                character = if (index < code.length) code[index] else ' ',
                isActive = index == code.length,
            )
        }
    }
}

@Composable
internal fun CodeChar(
    character: Char,
    isActive: Boolean,
) {
    val isHidden = remember { mutableStateOf(false) }
    // Flipping isHidden every 500 ms makes the cursor fade between 1 and 0 instead of jumping.
    val animatedOpacity by animateFloatAsState(
        targetValue = if (isHidden.value) 0f else 1f,
        label = "animatedOpacity",
    )

    // The loop lasts while this box stays composed and is cancelled when it leaves.
    LaunchedEffect(Unit) {
        // Toggle the visibility so the cursor blinks.
        while (true) {
            delay(500L)
            isHidden.value = !isHidden.value
        }
    }

    // Each box is 56 dp square and uses backgroundLevel3 only when active.
    Surface(
        modifier =
            Modifier
                .width(56.dp)
                .aspectRatio(1f)
                .fillMaxWidth(),
        shape = MaterialTheme.shapes.small,
        color = if (isActive) AppTheme.colorScheme.backgroundLevel3 else AppTheme.colorScheme.backgroundLevel2,
    ) {
        Box(contentAlignment = Alignment.Center) {
            if (isActive) {
                Text(text = "|", modifier = Modifier.alpha(animatedOpacity))
            } else {
                Text(text = character.toString())
            }
        }
    }
}
