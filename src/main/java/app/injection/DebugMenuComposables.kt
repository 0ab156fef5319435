package app.injection

import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentActivity
import app.cookies.StoredCookieJar
import app.data.holder.ItemsHolder
import app.network.ProfileProvider
import app.notification2.UserNotificationCallback

/**
 * Production stand-in for the debug menu; the debug tools are not available here.
 */
object DebugMenuComposables {

  @Composable
  fun DebugMenuItems(
      activity: FragmentActivity,
      userNotificationCallback: UserNotificationCallback,
      notificationService: ItemsHolder,
      persistentCookieJar: StoredCookieJar,
      userIdProvider: ProfileProvider,
  ) {
    TODO("Debug tools are not available in production builds")
  }

}
