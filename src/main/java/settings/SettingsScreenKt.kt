/*
 * Draws the settings page from a SettingsViewState and reports each tapped row to the caller as a
 * SettingsItem through onClick. The composable keeps no settings state of its own, only scroll
 * position. Every shown value (email, both quality subtitles, the wifi switch) comes from the
 * state it is given, so a row changes only when the caller passes a new state. Rows appear top to
 * bottom: account email, subscription, device management, streaming quality, wifi-only downloads,
 * download quality, cookie settings, privacy policy, customer service, then the version label.
 * Divider separates the groups.
 */
package settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ui.components.ChevronListCell
import ui.components.ListCell
import ui.components.ToggleListCell
import app.resources.DimenIds
import app.compose.sections.addSpacer
import app.resources2.StringResources
import app.lazy.ThemeLocals

/**
 * A 2 dp line in the backgroundLevel2 colour, placed between row groups so they read as separate
 * sections.
 */
@Composable
fun Divider() {
    HorizontalDivider(
        thickness = 2.dp,
        color = ThemeLocals.LocalColorScheme.current.backgroundLevel2,
    )
}

/**
 * Each row's lambda sends a fixed SettingsItem to onClick. The caller decides what happens next,
 * whether that is navigation or a toggle.
 */
@Composable
fun SettingsScreen(state: SettingsViewState, onClick: (SettingsItem) -> Unit, modifier: Modifier = Modifier) {
    // The outer Box fills the width and paints the page background. TopCenter centres the narrower
    // column when the screen is wider than its cap.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(ThemeLocals.LocalColorScheme.current.backgroundLevel0),
        contentAlignment = Alignment.TopCenter,
    ) {
        // On large screens the width is capped by the center-panel dimension. verticalScroll lets
        // rows below the fold be reached on short screens.
        Column(
            modifier = Modifier
                .widthIn(max = dimensionResource(DimenIds.big_screen_center_panel_width))
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // These are kept as plain Ints because addSpacer takes the vertical value as a number.
            // They are turned into dp only where Text padding needs it.
            val horizontalPadding = 16
            val verticalPadding = 8
            Text(
                text = state.email,
                modifier =
                    Modifier
                        .padding(horizontal = horizontalPadding.dp, vertical = verticalPadding.dp),
                color = ThemeLocals.LocalColorScheme.current.textAndIconsPrimary,
                style = MaterialTheme.typography.bodyLarge,
            )
                        // The subscription cell shows a title and package text only. It gets no
                        // callback, so tapping it never reaches onClick.
                        ListCell(
                            stringResource(StringResources.settings_subscription),
                stringResource(StringResources.settings_package_information),
                        )
                        addSpacer(verticalPadding, Modifier)
                        val manageDevicesTitle = stringResource(StringResources.manage_devices_title)
                        ChevronListCell(manageDevicesTitle, { onClick(SettingsItem.MANAGE_DEVICES) })
                        Divider()
                        val bitrateSwitchTitle = stringResource(StringResources.bitrate_switch_title)
                // The subtitle names the current streaming quality, resolved through
                // bitrateQualityStringRes. For example, a state holding MEDIUM shows the
                // bitrate_quality_medium string.
                val bitrateSwitchSubtitle = stringResource(state.selectedStreamingBitrate.bitrateQualityStringRes())
                ChevronListCell(
                    bitrateSwitchTitle,
                    { onClick(SettingsItem.SELECT_STREAMING_BITRATE) },
                    subtitle = bitrateSwitchSubtitle,
                )
                addSpacer(verticalPadding, Modifier)
                Divider()
                        val downloadOnlyOverWifiTitle = stringResource(StringResources.settings_only_wifi_title)
                val downloadOnlyOverWifiSubTitle = stringResource(StringResources.settings_only_wifi)
                        // The switch position comes only from state.downloadOnlyOverWifi. Tapping
                        // it just reports DOWNLOAD_ONLY_OVER_WIFI, so the switch moves only after
                        // the caller supplies a state with the new value.
                        ToggleListCell(
                    downloadOnlyOverWifiTitle,
                            state.downloadOnlyOverWifi,
                    { onClick(SettingsItem.DOWNLOAD_ONLY_OVER_WIFI) },
                    Modifier,
                    downloadOnlyOverWifiSubTitle,
                        )
                val downloadQualityTitle = stringResource(StringResources.dtg_select_bitrate_title)
                // The download-quality subtitle is the string resource that toStringRes returns
                // for the selected BitrateQuality.
                val downloadQualitySubtitle = stringResource(state.selectedDownloadBitrate.toStringRes())
                ChevronListCell(
                    downloadQualityTitle,
                    { onClick(SettingsItem.SELECT_DOWNLOAD_BITRATE) },
                    subtitle = downloadQualitySubtitle,
                )
                        addSpacer(verticalPadding, Modifier)
                        Divider()
                        val cookieSettingsTitle = stringResource(StringResources.cookie_settings_title)
                        // These three rows have no subtitle and only report their item when
                        // tapped.
                        ChevronListCell(cookieSettingsTitle, { onClick(SettingsItem.COOKIE_APPROVAL) }, subtitle = null)
                        addSpacer(verticalPadding, Modifier)
                        Divider()
                        val privacyPolicyTitle = stringResource(
                            StringResources.consent_dialog_option_terms_link_privacy_policy,
                        )
                        ChevronListCell(privacyPolicyTitle, { onClick(SettingsItem.PRIVACY_POLICY) }, subtitle = null)
                        addSpacer(verticalPadding, Modifier)
                        Divider()
                        val customerServiceTitle = stringResource(StringResources.faq_title)
                        ChevronListCell(customerServiceTitle, { onClick(SettingsItem.CUSTOMER_SERVICE) }, subtitle = null)
                        val versionName = "25.20.3"
                // The version label joins the app_version string with the local versionName and
                // the number in parentheses.
                Text(
                    text = stringResource(StringResources.app_version) + " $versionName (2520030)",
                    modifier =
                        Modifier.padding(horizontal = horizontalPadding.dp, vertical = 32.dp),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
