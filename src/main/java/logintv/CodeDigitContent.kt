/*
 * Shows one code character as centered headline text, and can only be called where an
 * AnimatedContentScope is the receiver.
 */
package logintv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

@Composable
fun AnimatedContentScope.CodeDigitContent(character: Char) {
    Text(
        text = "$character",
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.headlineSmall
    )
}
