package permissions

import android.Manifest
import android.content.Context
import androidx.core.content.ContextCompat

/**
 * Checks the POST_NOTIFICATIONS runtime permission (Android 13+).
 */
class NotificationPermissionChecker(private val context: Context) {

    /** PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED. */
    fun checkPermission(): Int =
        ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
}
