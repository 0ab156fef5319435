/*
 * Declares a composable that takes an activity, a notification callback, an items holder, a cookie
 * jar and a user id provider. Calling it always throws NotImplementedError with a fixed message.
 */
package app.injection

import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentActivity
import com.bratebex.network.features.cookie.PersistentCookieJar
import app.data.holder.ItemsHolder
import app.config.UserIdProvider
import app.notification2.UserNotificationCallback

/**
 * Production stand-in for the debug menu; the debug tools are not available here.
 */
object DebugMenuComposables {

  /**
   * None of the five parameters is read before the throw.
   */
  @Composable
  fun DebugMenuItems(
      activity: FragmentActivity,
      userNotificationCallback: UserNotificationCallback,
      notificationService: ItemsHolder,
      persistentCookieJar: PersistentCookieJar,
      userIdProvider: UserIdProvider,
  ) {
    TODO("Debug tools are not available in production builds")
  }

}
