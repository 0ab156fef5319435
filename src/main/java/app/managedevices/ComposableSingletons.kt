package app.managedevices

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.constants.DeviceUIModel
import app.constants.ManageDeviceUIModel
import app.lazy.ThemeLocals
import app.resources2.StringResources

internal object ComposableSingletons {
    /**
     * Tinted with the theme's primary text-and-icon colour; the content description comes from a
     * localized string resource.
     */
    val closeIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = stringResource(StringResources.close),
            tint = ThemeLocals.LocalColorScheme.current.textAndIconsPrimary
        )
    }

    // Preview content with sample devices.
    val manageDevicesPreview: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Preview data: two lists of three sample devices, with no-op callbacks and a fresh
            // snackbar host. The last sample has an empty fourth field, so that case appears in
            // the preview. With keepOnlyCurrentDevice false and no failed device, the screen renders
            // its normal state.
            ManageDevicesScreen(
                ManageDeviceUIModel(
                    listOf(
                        DeviceUIModel("Family 1", "1", "Samsung", "2 hrs ago"),
                        DeviceUIModel("Family 2", "2", "Browser", "3 days ago"),
                        DeviceUIModel("Family 3", "3", "LG TV", "4 days ago")
                    ),
                    listOf(
                        DeviceUIModel("Family 1", "1", "Apple TV", "10 days ago"),
                        DeviceUIModel("Family 2", "2", "iOS", "1 month ago"),
                        DeviceUIModel("Family 3", "3", "Browser Safari", "")
                    )
                ),
                {},
                {},
                SnackbarHostState(),
                { _ -> },
                Modifier.fillMaxSize(),
                { _, _ -> },
                {},
                failedDeviceId = "",
                keepOnlyCurrentDevice = false
            )
        }
    }
}
