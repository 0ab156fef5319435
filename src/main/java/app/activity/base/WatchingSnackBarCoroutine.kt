/*
 * After a 400 ms pause, shows a long snackbar at the snackbar location view announcing which
 * profile is watching, using the switch message formatted with the profile name and the profile's
 * avatar. It shows nothing when there is no session profile or the profile has no name.
 */
package app.activity.base

import app.profile.select.showProfileSnackbar
import app.profile5.UserSession
import app.resources.ResourceIds
import app.resources2.StringResources
import com.google.android.material.snackbar.Snackbar
import com.bratebex.android.vc2.activity.VPStartActivity
import kotlinx.coroutines.delay

suspend fun showWatchingSnackBar(activity: VPStartActivity) {
    // Short delay before showing the snackbar
    delay(400)

    val profile = UserSession.instance?.profile ?: return
    val snackbar = Snackbar.make(activity.findViewById(ResourceIds.ViewIds.snackbarlocation), "", Snackbar.LENGTH_LONG)
    val message = activity.getString(StringResources.profiles_snack_switch)
    val name = profile.name ?: return

    showProfileSnackbar(
        snackbar = snackbar,
        snackBarLayoutID = ResourceIds.LayoutIds.profiles_snack_bar_custom_layout,
        snackbarText = message.format(name),
        avatarUrl = profile.avatarUrl
    )
    snackbar.show()
}
