/*
 * Renders the manage-devices screen: a top bar with a back button, a custom snackbar host, a lazy
 * device list built by DeviceListBuilder, and a log-out-all confirmation dialog. The two device
 * lists are copied from uiModel into local snapshot state on first composition, and are then
 * pruned by a delayed effect whenever loggedOutDeviceId or keepOnlyCurrentDevice changes. After
 * each pruning, isOnlyCurrentDevice is recomputed. The showLogOutAll flag is set through the
 * setter passed to the list builder, and cleared by the dialog's cancel action or by
 * keep-only-current pruning. The smaller composables below size the log-out buttons and draw the
 * section headers.
 */
@file:JvmName("ManageDevicesScreenKt")

package app.managedevices

import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import kotlinx.coroutines.delay
import app.constants.DeviceUIModel
import app.constants.ManageDeviceUIModel
import app.deviceid2.DeviceIdProvider
import app.lazy.ThemeLocals
import logintv.isTablet
import app.resources.ResourceIds
import app.resources2.StringResources
import app.design.buttons.SecondaryButton
import ui.components.AlertDialog
import ui.components.TopAppBar
import logintv.isTablet

@Composable
fun ManageDevicesScreen(
    uiModel: ManageDeviceUIModel,
    onLogOutAllDevices: () -> Unit,
    onBackPress: () -> Unit,
    snackbarHostState: SnackbarHostState,
    onAction: (ScreenEvent?) -> Unit,
    modifier: Modifier = Modifier,
    onLogOutDevice: (String, String) -> Unit,
    onLogOutAllCancel: () -> Unit,
    logOutAllError: String = "",
    failedDeviceId: String,
    loggedOutDeviceId: String = "",
    keepOnlyCurrentDevice: Boolean = false,
    currentDeviceId: String = "",
    isTablet: Boolean = LocalContext.current.isTablet()
) {
    // The setter is handed to both DeviceListBuilder and the dialog's cancel action, so either can
    // change whether the dialog is shown.
    val (showLogOutAll, setShowLogOutAll) = remember { mutableStateOf(false) }
    // remember has no key, so the list is filled from uiModel only once. Later changes to
    // uiModel.activeDevices do not reach it, and only the effect below changes its contents.
    val activeDevices = remember {
        mutableStateListOf<DeviceUIModel>().apply { addAll(uiModel.activeDevices) }
    }
    // This has the same one-time copy as activeDevices. Because it is a snapshot list, removals
    // recompose anything that reads it.
    val watchedTodayDevices = remember {
        mutableStateListOf<DeviceUIModel>().apply { addAll(uiModel.watchedTodayDevices) }
    }
    // The initial value comes from the copied lists. After that it is kept current only by the
    // assignment at the end of the effect.
    val isOnlyCurrentDevice = remember {
        mutableStateOf(isCurrentDeviceOnly(activeDevices, watchedTodayDevices))
    }

    // The key is Unit, so the effect is not restarted on recomposition. Its effects object is
    // rebuilt only when onAction changes.
    LifecycleResumeEffect(
        Unit,
        effects = remember(onAction) { LifecycleResumeEffectAction(onAction) },
    )
    // This restarts whenever loggedOutDeviceId or keepOnlyCurrentDevice changes. If either changes
    // again within the 500 ms delay, the pending run is cancelled before it prunes anything.
    LaunchedEffect(loggedOutDeviceId, keepOnlyCurrentDevice) {
        delay(500L)
        if (keepOnlyCurrentDevice) {
            // retainAll receives a filtered copy, so only entries whose deviceId equals
            // currentDeviceId survive. For example, [A, B, C] with current C becomes [C]. With the
            // default empty currentDeviceId, any entry whose deviceId is not empty is dropped.
            activeDevices.retainAll(activeDevices.filter { it.deviceId == currentDeviceId })
            watchedTodayDevices.retainAll(watchedTodayDevices.filter { it.deviceId == currentDeviceId })
            // Keep-only-current also closes the log-out-all dialog.
            setShowLogOutAll(false)
        } else {
            // Here loggedOutDeviceId is compared as a device id. Every matching entry is removed
            // from both lists.
            activeDevices.removeAll { it.deviceId == loggedOutDeviceId }
            watchedTodayDevices.removeAll { it.deviceId == loggedOutDeviceId }
        }
        // This runs after either branch, so the list builder, which shares this state object, sees
        // the result of the pruning.
        isOnlyCurrentDevice.value = isCurrentDeviceOnly(activeDevices, watchedTodayDevices)
    }
    Scaffold(
        topBar = {
            TopAppBar(
                stringResource(StringResources.manage_devices_title),
                Modifier.statusBarsPadding(),
                {
                    IconButton(onClick = onBackPress) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
            )
        },
        snackbarHost = {
            CustomSnackbarHost(
                snackbarHostState,
                Modifier,
                { snackbarHostState.currentSnackbarData?.dismiss() },
            ) {
                Icon(Icons.Filled.Close, contentDescription = null)
            }
        },
    ) { paddingValues ->
        LazyColumn(
            modifier = modifier
                .fillMaxSize()
                .background(ThemeLocals.LocalColorScheme.current.backgroundLevel0)
                .padding(horizontal = dimensionResource(ResourceIds.manage_device_margin))
                .padding(top = paddingValues.calculateTopPadding()),
            content = remember(isTablet, setShowLogOutAll, onAction, loggedOutDeviceId, onLogOutDevice, failedDeviceId) {
                // The device lists and isOnlyCurrentDevice are passed as state objects rather than
                // remember keys. Their mutations reach the list through snapshot reads, without
                // rebuilding the builder.
                DeviceListBuilder(
                    watchedTodayDevices,
                    activeDevices,
                    isTablet,
                    setShowLogOutAll,
                    onAction,
                    isOnlyCurrentDevice,
                    loggedOutDeviceId,
                    onLogOutDevice,
                    failedDeviceId,
                )
            },
        )
    }
    // Confirming calls onLogOutAllDevices without clearing the flag, so the dialog stays open
    // until cancel or keep-only-current pruning clears it.
    if (showLogOutAll) {
        AlertDialog(
            stringResource(StringResources.manage_devices_logout_all),
            stringResource(StringResources.manage_devices_log_out_all_body_text),
            stringResource(StringResources.manage_devices_log_out_all_cta_button),
            onLogOutAllDevices,
            Modifier,
            stringResource(StringResources.manage_devices_cancel),
            logOutAllError,
            stringResource(StringResources.manage_devices_logout_item_detail_body),
            remember(onLogOutAllCancel, setShowLogOutAll) {
                // Cancel is wrapped together with the setter, so one button press drives both
                // onLogOutAllCancel and the dialog flag.
                SequencedCallbackAction(onLogOutAllCancel, setShowLogOutAll)
            },
        )
    }
}

/**
 * This is true only when exactly one entry exists across both lists and its id matches the cached
 * device id. For example, watched [X] with active [] and cached id X gives true. A device listed
 * in both lists counts twice, so it gives false.
 */
fun isCurrentDeviceOnly(activeDevices: List<DeviceUIModel>, watchedTodayDevices: List<DeviceUIModel>): Boolean {
    val deviceList = watchedTodayDevices + activeDevices
    return deviceList.size == 1 && deviceList[0].deviceId == DeviceIdProvider.cachedDeviceId?.id
}

@Composable
fun LogOutButton(
    isWide: Boolean,
    isTablet: Boolean,
    textRes: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The modifier is keyed on isWide and isTablet only, so a new modifier argument alone does not
    // rebuild it. Wide buttons get a minimum height of 48 dp and are capped at 250 dp on tablets
    // or fill the width otherwise. Narrow buttons get 62 dp of side padding on phones and none on
    // tablets, plus minimums of 140 dp width and 44 dp height.
    val model = remember(isWide, isTablet) {
        if (isWide) {
            modifier
                .heightIn(min = 48.dp)
                .then(if (isTablet) Modifier.widthIn(max = 250.dp) else Modifier.fillMaxWidth())
        } else {
            modifier
                .padding(horizontal = if (!isTablet) 62.dp else 0.dp)
                .widthIn(min = 140.dp)
                .heightIn(min = 44.dp)
        }
    }
    // The arguments are passed by position: click handler, label content, then the computed
    // modifier.
    SecondaryButton(
        onClick,
        {
            Text(
                text = stringResource(textRes),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
            )
        },
        model,
    )
}

@VisibleForTesting
@Composable
fun OtherDevicesSection(isEditing: Boolean, otherDeviceCount: Int) {
    // The header appears only when at least one other device exists and editing is off.
    if (otherDeviceCount > 0 && !isEditing) {
        Text(
            text = stringResource(StringResources.manage_devices_other_section_subheader),
            modifier = Modifier
                .padding(vertical = 8.dp)
                .testTag(ManageDeviceTag.OTHER_DEVICES_HEADER.tag),
            color = ThemeLocals.LocalColorScheme.current.textAndIconsPrimary,
            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
        )
    }
}

@VisibleForTesting
@Composable
fun WatchedTodaySection(isEditing: Boolean, watchedTodayCount: Int) {
    // The same rule applies here: the header needs a positive count and editing off.
    if (watchedTodayCount > 0 && !isEditing) {
        Column(
            modifier = Modifier
                .testTag(ManageDeviceTag.WATCHED_TODAY_DEVICES_HEADER.tag)
                .padding(top = 20.dp, bottom = 8.dp),
        ) {
            // watchedTodayCount is passed as the format argument of the subheader string.
            Text(
                text = stringResource(StringResources.manage_devices_watched_today_subheader, watchedTodayCount),
                modifier = Modifier.padding(vertical = 2.dp),
                color = ThemeLocals.LocalColorScheme.current.textAndIconsPrimary,
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
            )
            Text(
                text = stringResource(StringResources.manage_devices_limit_info_subtext),
                color = ThemeLocals.LocalColorScheme.current.textAndIconsPrimary,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
