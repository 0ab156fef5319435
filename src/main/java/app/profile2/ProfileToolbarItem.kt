/*
 * Draws a clickable 32 dp profile avatar loaded from a URL, with a notification badge on its
 * top-end corner while there are unread notifications.
 */
package app.profile2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.design.badges.NotificationBadge
import app.resources.DrawableIds
import app.resources2.StringResources
import coil3.compose.AsyncImage

@Composable
internal fun ProfileToolbarItem(
    imageUrl: String,
    hasUnreadNotifications: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // The click handler goes on the caller's modifier, so the whole box, badge included, is the
    // tap target; children stack in order, so the badge draws over the image.
    Box(
        modifier = modifier.clickable(onClick = { onClick() }),
    ) {
        // The error painter is also used as the fallback
        AsyncImage(
            model = imageUrl,
            contentDescription = stringResource(id = StringResources.profiles_label),
            modifier = Modifier.size(32.dp),
            placeholder = painterResource(DrawableIds.icon_profile),
            error = painterResource(DrawableIds.icon_profile),
        )

        if (hasUnreadNotifications) {
            // Aligned within the Box scope, so in right-to-left layouts it moves to the top-left
            // corner.
            NotificationBadge(
                modifier = Modifier.align(Alignment.TopEnd),
            )
        }
    }
}
