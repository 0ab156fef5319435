/*
 * Shows the manage-devices header above a centered, error-colored message read from
 * manage_devices_not_shown_error. The caller's paddingValues reach only the header, while the
 * message uses a fixed dimension resource for its padding.
 */
package app.managedevices

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.resources.ResourceIds
import app.resources2.StringResources

@Composable
fun DeviceErrorContent(
    isDeviceListRetryable: Boolean,
    paddingValues: PaddingValues,
) {
    // Children stack from the top and align to the start, so the header sits above the message.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The log-out-all handler does nothing here, and the button is always hidden, whatever
        // isDeviceListRetryable says.
        ManageDeviceHeader(
            isDeviceListRetryable,
            {},
            true,
            modifier = Modifier.padding(paddingValues)
        )
        // The test tag lets UI tests find this message, and the error color comes from the current
        // MaterialTheme.
        Text(
            text = stringResource(id = StringResources.manage_devices_not_shown_error),
            modifier = Modifier
                .padding(dimensionResource(id = ResourceIds.manage_device_header_padding))
                .testTag(ManageDeviceTag.ERROR_DEVICES.tag),
            color = MaterialTheme.colorScheme.error,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
