/*
 * Fills the top bar's action row with a MediaRouter element followed by a profile item padded by 4
 * dp. The title, showBack and onBack values become the profile item's image URL,
 * unread-notification flag and click handler.
 */
package app.categories

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.profile2.ProfileToolbarItem
import com.bratebex.android.chromecast.MediaRouter

class TopBarActions(
    private val title: String,
    private val showBack: Boolean,
    private val onBack: () -> Unit
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        MediaRouter()
        ProfileToolbarItem(
            imageUrl = title,
            hasUnreadNotifications = showBack,
            onClick = onBack,
            modifier = Modifier.padding(4.dp)
        )
    }
}
