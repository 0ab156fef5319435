/*
 * Shows the MediaRouter composable in the action row only when showMediaRouter is true. Otherwise
 * the row gets nothing.
 */
package app.genre

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bratebex.android.chromecast.MediaRouter

@Composable
fun RowScope.TopAppBarActions(showMediaRouter: Boolean) {
  if (showMediaRouter) {
    MediaRouter(Modifier)
  }
}
