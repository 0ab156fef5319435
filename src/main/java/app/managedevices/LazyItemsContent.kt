/*
 * Builds the per-index item lambda for a lazy device list. Each index fetches its model and shows
 * AnimatedItemContent inside AnimatedVisibility, so the device whose id equals key fades and
 * shrinks out while the rest stay.
 */
package app.managedevices

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.constants.DeviceUIModel

fun LazyItemsContent(
    items: List<DeviceUIModel>,
    key: String?,
    highlighted: Boolean,
    onAction: (ManageDevicesAction) -> Unit,
    itemContent: (DeviceUIModel?, ManageDevicesStrings?) -> Unit,
    label: String
): @Composable LazyItemScope.(Int) -> Unit {
    // A plain two-argument lambda can be returned as the LazyItemScope extension type because both
    // function types take the same arguments; an index outside items throws.
    val deviceUIModel: @Composable (LazyItemScope, Int) -> Unit = { _, index ->
        items[index].let { model ->
            AnimatedVisibility(
                visible = model.deviceId != key,
                exit = fadeOut() + shrinkVertically()
            ) {
                AnimatedItemContent(
                    deviceUIModel = model,
                    forceDisableInteraction = highlighted,
                    onAction = onAction,
                    itemContent = itemContent,
                    label = label
                )
            }
        }
    }
    return deviceUIModel
}
