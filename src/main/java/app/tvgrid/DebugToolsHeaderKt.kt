/*
 * Composable debug header that shows a centred title above a single row, with the version name on
 * the left and the version code pushed to the right edge. Each value gets its own label prefix and
 * falls back to N/A when it is null.
 */
package app.tvgrid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun DebugToolsHeader(versionName: String?, versionCode: Int?, modifier: Modifier = Modifier) {
    Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = modifier)
    {
        // The title is centred by align, which this Column's scope provides, while the other
        // children stay at the start.
        Text(text = "DEBUG TOOLS",
                modifier = modifier.align(Alignment.CenterHorizontally).padding(8.dp),
                style = MaterialTheme.typography.titleMedium)

        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top, modifier = modifier) {
            // A null versionName makes let return null, so the label prefix is skipped and only
            // N/A is shown.
            val nvc = versionName?.let { "VN: $it" }
            val nvcText = nvc ?: "N/A"
            Text(text = nvcText,
                    modifier = modifier.padding(horizontal = 10.dp, vertical = 8.dp),
                    style = MaterialTheme.typography.bodyLarge)

            // Weight 1f lets the spacer take all width left over in the row, which pushes the code
            // text to the right edge.
            Spacer(modifier = modifier.weight(1f))

            val vc = versionCode?.let { "VC: $it" }
            val vcText = vc ?: "N/A"
            Text(text = vcText,
                    modifier = modifier.padding(horizontal = 10.dp, vertical = 8.dp),
                    style = MaterialTheme.typography.bodyLarge)
        }
    }
}
