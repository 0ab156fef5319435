/*
 * Shows a debug dialog whose Compose content lists the app version and the entries from
 * DebugMenuComposables.DebugMenuItems. Hilt injects the app info, items holder, cookie jar and
 * user id provider. The notification callback comes from the host in onAttach and must be set
 * before onCreateView reads it. onResume then widens the dialog to a fixed share of the screen.
 */
package app.tvgrid

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.fragment.compose.content
import app.info.AppInfo
import app.data.holder.ItemsHolder
import app.injection.DebugMenuComposables
import com.bratebex.network.features.cookie.PersistentCookieJar
import app.notification2.UserNotificationCallback
import app.theme.AppTheme
import app.config.UserIdProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DebugUtilityMenuFragment : HiltDialogFragment() {

    /**
     * This field is not injected. It is set only when the attaching context implements
     * UserNotificationCallback; otherwise reading it in onCreateView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mUserNotificationCallback: UserNotificationCallback
    @Inject lateinit var appInfo: AppInfo
    @Inject lateinit var notificationService: ItemsHolder
    @Inject lateinit var persistentCookieJar: PersistentCookieJar
    @Inject lateinit var userIdProvider: UserIdProvider

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is UserNotificationCallback) {
            mUserNotificationCallback = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // content builds a ComposeView that hosts this composition and returns it as the
        // fragment's view.
        return content {
            AppTheme {
                Scaffold { paddingValues ->
                    Column(
                        modifier = Modifier.padding(paddingValues),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        DebugToolsHeader(appInfo.versionName, appInfo.versionCode, Modifier)
                        DebugMenuComposables.DebugMenuItems(
                            activity = requireActivity(),
                            userNotificationCallback = mUserNotificationCallback,
                            notificationService = notificationService,
                            persistentCookieJar = persistentCookieJar,
                            userIdProvider = userIdProvider,
                        )
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // When there is no dialog, as when the fragment is not shown as one, there is no window to
        // size.
        if (dialog == null) return
        val displayMetrics = DisplayMetrics()
        dialog!!.window!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
        // The width is 85% of the display width, truncated: on a screen 1080 px wide, 1080 * 0.85
        // gives 918 px. The height wraps the content.
        val width = (displayMetrics.widthPixels * 0.85).toInt()
        dialog!!.window!!.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
