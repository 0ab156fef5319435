package app.compose.sections

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A square gap of the given size in dp, as wide as it is high, so it spaces items in a row or in
 * a column alike.
 */
@Composable
fun addSpacer(size: Float, modifier: Modifier) {
    Spacer(modifier.size(size.dp))
}

@Composable
fun addSpacer(size: Int, modifier: Modifier) = addSpacer(size.toFloat(), modifier)
