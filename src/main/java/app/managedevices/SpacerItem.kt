/*
 * Builds a lazy-list item that places a fixed-size spacer above ManageDeviceFooter and passes
 * shouldDisplayDivider through to the footer; the spacer size comes from a dimension resource.
 */
package app.managedevices

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.resources.DimenIds

fun SpacerItem(shouldDisplayDivider: Boolean): @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier.size(
            dimensionResource(DimenIds.manage_device_default_spacing)
        )
    )
    ManageDeviceFooter(shouldDisplayDivider)
}
