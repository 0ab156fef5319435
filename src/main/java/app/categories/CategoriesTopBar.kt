package app.categories

import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.notification2.UserNotificationStore
import ui.components.TopAppBar

/**
 * The categories toolbar, without a title: the cast button, then the profile avatar (badged while
 * unviewed notices wait) that opens the profiles screen.
 */
@Composable
internal fun CategoriesTopBar(profileImageUrl: String?, onProfileClicked: () -> Unit) {
    val hasUnreadNotifications = UserNotificationStore.unviewedActionableNotifications.isNotEmpty()
    TopAppBar(
        title = "",
        modifier = Modifier
            .statusBarsPadding()
            .testTag(CategoriesPart.TOOLBAR.value),
        actions = { TopBarActions(profileImageUrl.orEmpty(), hasUnreadNotifications, onProfileClicked)(this) }
    )
}
