/*
 * Renders one row of a device-management list: an icon chosen from the device family, the device
 * name, optional last-used and log-out error lines, a log-out button and a divider.
 * ManageDeviceListItem reads the cached current device id to mark this device and to hide its
 * last-used line. It fills the shared icon holders lazily through the three private builders, each
 * of which traces vector paths on a 24 by 24 viewport. Log-out clicks go up with the device id and
 * name, and the display of a log-out error is reported back through a callback.
 */
package app.managedevices

import android.text.format.DateUtils
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import app.compose.sections.addSpacer
import app.constants.DeviceUIModel
import app.deviceid2.DeviceIdProvider
import app.resources2.StringResources
import icons.LaptopIconCache
import icons.IconSlotF as PhoneIcon
import icons.TvIcon
import icons.IconSlotG as UnknownDeviceIcon
import paths.PathBuilderFactory

/**
 * The isLogoutErrorDevice default compares the error id with this row's id, so logoutErrorDeviceId
 * "abc" and deviceId "abc" give true; a caller may pass its own value instead.
 */
@Composable
fun ManageDeviceListItem(
    device: DeviceUIModel,
    showLogOutInRow: Boolean,
    onLogoutDeviceErrorDisplayed: () -> Unit,
    onDeviceLogOutClicked: (String, String) -> Unit,
    logoutErrorDeviceId: String,
    modifier: Modifier = Modifier,
    isLogoutErrorDevice: Boolean = logoutErrorDeviceId == device.deviceId,
) {
    // With no keys, remember reads the cache only when this item enters composition, so a later
    // change to the cached id is not seen until then. When the cache holds no id, the value is
    // null.
    val currentDeviceId =
        remember {
            DeviceIdProvider.cachedDeviceId?.id
        }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        addSpacer(16f, Modifier)
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Icons are built on first use and cached
            val icon =
                when {
                    // Families are matched by whole-string, case-insensitive equality, not
                    // substring, so "AndroidTV" picks the TV icon rather than the phone icon, and
                    // "ROKU" matches "roku". The first matching branch wins.
                    setOf("xdk", "androidtv", "atv", "chromecast", "roku")
                        .any { variant ->
                            device.deviceFamily.equals(variant, ignoreCase = true)
                        } -> {
                        TvIcon.Tv
                    }
                    setOf("iphone", "android").any { variant ->
                        device.deviceFamily.equals(variant, ignoreCase = true)
                    } -> {
                        // The built vector is stored in the shared holder, so later rows reuse it
                        // instead of tracing the path again.
                        PhoneIcon.icon ?: run {
                            val built = buildOutlinedPhoneIcon()
                            PhoneIcon.icon = built
                            built
                        }
                    }
                    device.deviceFamily.equals("web", ignoreCase = true) -> {
                        LaptopIconCache.icon ?: run {
                            val built = buildOutlinedLaptopIcon()
                            LaptopIconCache.icon = built
                            built
                        }
                    }
                    else ->
                        UnknownDeviceIcon.icon ?: run {
                            // Any family not listed above gets the generic outlined icon.
                            val built = buildOutlinedUnknownIcon()
                            UnknownDeviceIcon.icon = built
                            built
                        }
                }

            Icon(
                imageVector = icon,
                contentDescription = stringResource(StringResources.manage_devices_icon_title),
                modifier = Modifier.size(42.dp),
            )
            addSpacer(20f, Modifier)
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                // Only the current device gets the indicator string appended in parentheses after
                // its name.
                val deviceNameToDisplay =
                    if (device.deviceId == currentDeviceId) {
                        "${device.deviceName} (${stringResource(StringResources.manage_devices_this_device_indicator)})"
                    } else {
                        device.deviceName
                    }
                Text(
                    modifier = Modifier.padding(vertical = 2.dp),
                    text = deviceNameToDisplay,
                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.ExtraBold),
                    color = MaterialTheme.colorScheme.onSurface,
                )
                // The last-used line is skipped for the current device and for an empty date
                // string.
                if (device.lastActivityDate.isNotEmpty() && device.deviceId != currentDeviceId) {
                    val lastActivityDateToDisplay =
                        remember(device.lastActivityDate) {
                            // The string is read as seconds and scaled to milliseconds, for
                            // example "90" becomes 90000 ms, and is compared with now at
                            // whole-minute resolution. Non-numeric or negative input yields an
                            // empty text, which is still inserted into the last-used string.
                            val timestamp = device.lastActivityDate.toLongOrNull()
                            if (timestamp != null && timestamp >= 0) {
                                DateUtils.getRelativeTimeSpanString(timestamp * 1000, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()
                            } else {
                                ""
                            }
                        }
                    Text(
                        modifier = Modifier.padding(vertical = 2.dp),
                        text = stringResource(StringResources.manage_devices_last_used, lastActivityDateToDisplay),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurface,
                    )
                }
                // Display error message if this device's logout failed
                if (isLogoutErrorDevice) {
                    Text(
                        modifier = Modifier.padding(top = 4.dp),
                        text = stringResource(StringResources.manage_devices_log_out_device_error),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.error,
                    )
                    // Report the error as displayed once the lifecycle resumes
                    LifecycleResumeEffect(Unit) {
                        // The Unit key keeps the effect from restarting on recomposition. The
                        // callback runs when the lifecycle reaches resumed while this error line
                        // is in composition, and again on each later resume. The empty
                        // onPauseOrDispose is needed because the effect block must end by
                        // returning it.
                        onLogoutDeviceErrorDisplayed()
                        onPauseOrDispose {}
                    }
                }
            }
            if (showLogOutInRow) {
                // The weighted spacer takes the remaining row width, which pushes the button to
                // the row's end.
                Spacer(modifier = Modifier.weight(1f))
                LogOutButton(
                    false,
                    showLogOutInRow,
                    StringResources.manage_devices_logout_device,
                    { onDeviceLogOutClicked(device.deviceId, device.deviceName) },
                )
            }
        }
        // The flag places exactly one button, either at the end of the row above or here below it.
        if (!showLogOutInRow) {
            addSpacer(24f, Modifier)
            LogOutButton(
                false,
                showLogOutInRow,
                StringResources.manage_devices_logout_device,
                { onDeviceLogOutClicked(device.deviceId, device.deviceName) },
            )
        }
        Spacer(modifier = Modifier.size(16.dp))
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.outlineVariant,
        )
    }
}

/**
 * The outer rounded rectangle spans x 5 to 19 and y 2 to 22 with corner radius 3. Its control
 * offset of 1.657 (8 − 6.343) is about 0.552 of that radius.
 */
private fun buildOutlinedPhoneIcon(): ImageVector {
    val builder =
        ImageVector.Builder(
            name = "Outlined.Phone",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = false,
        )
    val path = PathBuilderFactory.startAt(8f, 2f)
    path.curveTo(6.343f, 2f, 5f, 3.343f, 5f, 5f)
    path.verticalLineTo(19f)
    path.curveTo(5f, 20.657f, 6.343f, 22f, 8f, 22f)
    path.horizontalLineTo(16f)
    path.curveTo(17.657f, 22f, 19f, 20.657f, 19f, 19f)
    path.verticalLineTo(5f)
    path.curveTo(19f, 3.343f, 17.657f, 2f, 16f, 2f)
    path.horizontalLineTo(8f)
    path.close()
    // The inner rectangle spans x 7 to 17 and y 4 to 20 with corner radius 1.
    path.moveTo(7f, 5f)
    path.curveTo(7f, 4.448f, 7.448f, 4f, 8f, 4f)
    path.horizontalLineTo(16f)
    path.curveTo(16.552f, 4f, 17f, 4.448f, 17f, 5f)
    path.verticalLineTo(19f)
    path.curveTo(17f, 19.552f, 16.552f, 20f, 16f, 20f)
    path.horizontalLineTo(8f)
    path.curveTo(7.448f, 20f, 7f, 19.552f, 7f, 19f)
    path.verticalLineTo(5f)
    path.close()
    // A circle centred at (12, 16.5) with radius 1.5 is drawn as four quarter curves.
    path.moveTo(13.5f, 16.5f)
    path.curveTo(13.5f, 17.328f, 12.828f, 18f, 12f, 18f)
    path.curveTo(11.172f, 18f, 10.5f, 17.328f, 10.5f, 16.5f)
    path.curveTo(10.5f, 15.672f, 11.172f, 15f, 12f, 15f)
    path.curveTo(12.828f, 15f, 13.5f, 15.672f, 13.5f, 16.5f)
    path.close()
    // Under EvenOdd, points inside the inner rectangle cross two edges and become a hole, which
    // leaves a 2-unit frame. The dot lies inside both rectangles, so it crosses three edges and is
    // filled.
    return builder.addPath(
        pathData = path.nodes,
        pathFillType = PathFillType.EvenOdd,
        name = "",
        fill = SolidColor(Color(0xFFF1F0FA)),
        fillAlpha = 1f,
        stroke = null,
        strokeAlpha = 1f,
        strokeLineWidth = 0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 4f,
    ).build()
}

private fun buildOutlinedLaptopIcon(): ImageVector {
    val builder =
        ImageVector.Builder(
            name = "Outlined.Laptop",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = false,
        )
    // The screen's outer rounded rectangle spans x 4 to 20 and y 5 to 16 with corner radius 2 (6 −
    // 4.895 = 1.105 control offset).
    val path = PathBuilderFactory.startAt(6f, 5f)
    path.curveTo(4.895f, 5f, 4f, 5.895f, 4f, 7f)
    path.verticalLineTo(14f)
    path.curveTo(4f, 15.105f, 4.895f, 16f, 6f, 16f)
    path.horizontalLineTo(18f)
    path.curveTo(19.105f, 16f, 20f, 15.105f, 20f, 14f)
    path.verticalLineTo(7f)
    path.curveTo(20f, 5.895f, 19.105f, 5f, 18f, 5f)
    path.horizontalLineTo(6f)
    path.close()
    // This sharp inner rectangle, x 6 to 18 and y 7 to 14, becomes a hole under EvenOdd, which
    // leaves a 2-unit bezel on every side.
    path.moveTo(6f, 7f)
    path.horizontalLineTo(18f)
    path.verticalLineTo(14f)
    path.horizontalLineTo(6f)
    path.verticalLineTo(7f)
    path.close()
    // The base bar spans x 3 to 21 and y 17 to 19. It lies outside the screen shapes, so it is
    // crossed once and filled.
    path.moveTo(4f, 17f)
    path.horizontalLineTo(3f)
    path.verticalLineTo(19f)
    path.horizontalLineTo(4f)
    path.horizontalLineTo(20f)
    path.horizontalLineTo(21f)
    path.verticalLineTo(17f)
    path.horizontalLineTo(20f)
    path.horizontalLineTo(4f)
    path.close()
    return builder.addPath(
        pathData = path.nodes,
        pathFillType = PathFillType.EvenOdd,
        name = "",
        fill = SolidColor(Color(0xFFF1F0FA)),
        fillAlpha = 1f,
        stroke = null,
        strokeAlpha = 1f,
        strokeLineWidth = 0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 4f,
    ).build()
}

private fun buildOutlinedUnknownIcon(): ImageVector {
    val builder =
        ImageVector.Builder(
            name = "Outlined.Unknown",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = false,
        )
    // Each moveTo starts a new open subpath, so the square outline is drawn as separate segments
    // with gaps between them. The top edge, for example, has a piece from 10.25 to 13.75, a gap,
    // then 15.5 to 17 before the corner curve down to y 8.5.
    val path = PathBuilder()
    path.moveTo(10.25f, 5f)
    path.horizontalLineTo(13.75f)
    path.moveTo(15.5f, 5f)
    path.horizontalLineTo(17f)
    path.curveTo(18.105f, 5f, 19f, 5.895f, 19f, 7f)
    path.verticalLineTo(8.5f)
    path.moveTo(8.5f, 5f)
    path.horizontalLineTo(7f)
    path.curveTo(5.895f, 5f, 5f, 5.895f, 5f, 7f)
    path.verticalLineTo(8.5f)
    path.moveTo(5f, 13.75f)
    path.lineTo(5f, 10.25f)
    path.moveTo(5f, 15.5f)
    path.verticalLineTo(17f)
    path.curveTo(5f, 18.105f, 5.895f, 19f, 7f, 19f)
    path.horizontalLineTo(8.5f)
    path.moveTo(10.25f, 19f)
    path.horizontalLineTo(13.75f)
    path.moveTo(15.5f, 19f)
    path.horizontalLineTo(17f)
    path.curveTo(18.105f, 19f, 19f, 18.105f, 19f, 17f)
    path.verticalLineTo(15.5f)
    path.moveTo(19f, 10.25f)
    path.verticalLineTo(13.75f)
    // The shape shows only through its 2-unit stroke. Butt caps end each segment exactly at its
    // endpoint, so every gap stays 1.75 units wide, for example 8.5 to 10.25 or 13.75 to 15.5.
    return builder.addPath(
        pathData = path.nodes,
        pathFillType = PathFillType.NonZero,
        name = "",
        fill = SolidColor(Color(0)),
        fillAlpha = 1f,
        stroke = SolidColor(Color(0xFFF1F0FA)),
        strokeAlpha = 1f,
        strokeLineWidth = 2f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 4f,
    ).build()
}
