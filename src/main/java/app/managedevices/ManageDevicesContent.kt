/*
 * Renders the manage-devices page from three view-model flows: the active-device list,
 * log-out-all, and single-device log-out. Each recomposition reads all three, turns log-out
 * results into remembered local state and one-shot effects, and then shows ManageDevicesScreen
 * with that state when the list loaded, or ManageDeviceErrorScreen when it failed. Loading of the
 * list or of a single log-out pushes LOADING to the fragment's status, and both list outcomes push
 * SUCCESSFUL.
 */
package app.managedevices

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.constants.ActiveDevicesState
import app.constants.DeviceLogoutState
import app.constants.LogOutState
import app.deviceid2.DeviceIdProvider
import app.resources2.StringResources
import app.util2.LoadState

@Composable
fun ManageDevicesContent(fragment: ManageDevicesFragment) {
    // The list flow is collected without lifecycle awareness, unlike the two log-out flows, which
    // stop collecting while the lifecycle is below started.
    val activeDevicesState by fragment.viewModel.activeDevicesFlow.collectAsState()
    val logoutAllState by fragment.viewModel.logoutAllFlow.collectAsStateWithLifecycle()
    val logoutDeviceState by fragment.viewModel.logoutDeviceFlow.collectAsStateWithLifecycle()

    // These four values survive recomposition, are updated below from log-out results, and are
    // then handed to ManageDevicesScreen.
    val failedDeviceId = remember { mutableStateOf("") }
    val loggedOutDeviceId = remember { mutableStateOf("") }
    val logOutAllError = remember { mutableStateOf("") }
    val loggedOutFlag = remember { mutableStateOf(false) }

    // Read once when this content enters composition; a null cached id is passed on as an empty
    // string.
    val currentDeviceId = remember { DeviceIdProvider.cachedDeviceId?.id }

    val snackbarHostState = remember { SnackbarHostState() }
    val lifecycleScope = rememberCoroutineScope()

    when (val state = logoutDeviceState) {
        is DeviceLogoutState.Loading -> {
            fragment.updateStatus(LoadState.LOADING)
        }
        is DeviceLogoutState.Success -> {
            // Keyed on Unit, the effect runs once while this Success branch stays in composition;
            // a new Success arriving while already in this branch does not restart it.
            LaunchedEffect(Unit) {
                DeviceLoggedOutEffect(
                    fragment = fragment,
                    result = state,
                    scope = lifecycleScope,
                    currentDeviceUUID = currentDeviceId ?: "",
                    selectedDeviceId = loggedOutDeviceId,
                    snackBarHostState = snackbarHostState
                )
            }
        }
        is DeviceLogoutState.Failure -> {
            // Only this line writes the failed id, so the mark stays until a later failure
            // replaces it.
            failedDeviceId.value = state.deviceId
        }
    }

    when (logoutAllState) {
        is LogOutState.Loading -> {
            // A new log-out-all request clears the flag and the previous error, so the dialog
            // starts without a stale message.
            loggedOutFlag.value = false
            logOutAllError.value = ""
        }

        is LogOutState.Success -> {
            logOutAllError.value = ""
            // The effect receives the flag's state holder rather than its value, so any write it
            // makes reaches keepOnlyCurrentDevice below.
            LaunchedEffect(Unit) {
                AllDevicesLoggedOutEffect(
                    scope = lifecycleScope,
                    fragment = fragment,
                    snackBarHostState = snackbarHostState,
                    navigateToOnboardingScreen = loggedOutFlag
                )
            }
        }

        is LogOutState.Failure -> {
            loggedOutFlag.value = false
            // The localized error text becomes the message of the log-out-all dialog.
            logOutAllError.value = fragment.getString(
                StringResources.manage_devices_log_out_all_error
            )
        }
    }

    when (val state = activeDevicesState) {
        is ActiveDevicesState.Loading -> {
            fragment.updateStatus(LoadState.LOADING)
        }

        is ActiveDevicesState.Success -> {
            fragment.updateStatus(LoadState.SUCCESSFUL)
            // Each callback is remembered per fragment, so the same instance is passed on each
            // recomposition.
            val logOutAll = remember(fragment) { ManageDevicesActionLambda(fragment, 0) }
            ManageDevicesScreen(
                uiModel = state.manageDeviceResponse,
                onLogOutAllDevices = remember<() -> Unit>(logOutAll) { { logOutAll() } },
                onBackPress = remember(fragment) { { fragment.parentFragmentManager.popBackStack() } },
                snackbarHostState = snackbarHostState,
                onAction = remember<(ScreenEvent?) -> Unit> { { event -> event?.let(ManageDevicesActionHandler()) } },
                onLogOutDevice = remember(fragment) { LogOutDeviceAction(fragment) },
                onLogOutAllCancel = remember(fragment) {
                    { logOutAllError.value = "" }
                },
                // The error of the last log-out-all request, shown in its dialog.
                logOutAllError = logOutAllError.value,
                // The device whose log-out failed is marked in the list.
                failedDeviceId = failedDeviceId.value,
                // The device just logged out leaves the list.
                loggedOutDeviceId = loggedOutDeviceId.value,
                keepOnlyCurrentDevice = loggedOutFlag.value,
                currentDeviceId = currentDeviceId ?: ""
            )
        }

        is ActiveDevicesState.Failure -> {
            // The failure is shown by ManageDeviceErrorScreen, while the fragment status is set to
            // SUCCESSFUL just as for a loaded list.
            fragment.updateStatus(LoadState.SUCCESSFUL)
            // The action is rebuilt only when a new Failure state arrives.
            @Suppress("UNCHECKED_CAST")
            ManageDeviceErrorScreen(
                onBackPress = remember(fragment) { { fragment.parentFragmentManager.popBackStack() } },
                onErrorDisplayed = remember(state) { ReportDeviceErrorAction(state) as () -> Unit }
            )
        }
    }
}
