/*
 * Reacts to a successful log-out of all devices by showing a success snackbar, recording a
 * toast-type tracking message and raising the onboarding navigation flag. The snackbar runs in a
 * coroutine on the given scope, so the tracking call and the flag are set without waiting for it
 * to close.
 */
package app.managedevices

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.resources2.StringResources
import app.tracking2.TrackingEvents
import com.bratebex.tracking.dto.VPTrackingMessageDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun AllDevicesLoggedOutEffect(
    scope: CoroutineScope,
    fragment: ManageDevicesFragment,
    snackBarHostState: SnackbarHostState,
    navigateToOnboardingScreen: MutableState<Boolean>
) {
    scope.launch {
        snackBarHostState.showSnackbar(
            fragment.getString(
                StringResources.manage_devices_log_out_all_snackbar_success
            )
        )
    }
    TrackingEvents.trackMessage(
        message = null,
        ids = listOf(
            VPTrackingMessageDto.MessageDisplayType.TOAST.type,
        ),
        displayMode = "all-devices-logged-out",
        linkDestination = fragment.getString(
            StringResources.manage_devices_log_out_all_snackbar_success
        ),
        flags = 0,
    )
    // Set last, after the snackbar is launched and the event is tracked.
    navigateToOnboardingScreen.value = true
}
