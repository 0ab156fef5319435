/*
 * Composes a centered header for the device-management screen. It shows a description whose
 * change-password phrase links to a reset-password URL. Unless the logout-all option is hidden or
 * a logout is in progress, it then adds a logout-all button and an info line. The link position
 * comes from searching the formatted description for the phrase, and it is remembered for each
 * pair of strings. The logout-all click is wrapped in LogOutAllTrackingAction together with the
 * button label.
 */
package app.managedevices

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import app.compose.sections.addSpacer
import app.country.CountryProvider
import app.lazy.ThemeLocals
import app.resources.DimenIds
import app.resources2.StringResources
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager

@Composable
fun ManageDeviceHeader(
    enabled: Boolean,
    onLogoutAllClicked: () -> Unit,
    hideLogoutAll: Boolean,
    modifier: Modifier = Modifier,
    loggingOut: Boolean = false,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val isPreview = LocalInspectionMode.current
        // Inspection mode uses a fixed URL instead of the country configuration.
        val url = remember {
            if (isPreview) {
                "https://default.resetpassword.url"
            } else {
                // The remember above has no keys, so a later country change does not update the
                // URL while this header stays in composition.
                LocalizationCountryManager.getResetPasswordUrl(CountryProvider.instance.currentCountry())
            }
        }
        val changePasswordText = stringResource(StringResources.manage_devices_change_password)
        val titleFormatted = stringResource(
            StringResources.manage_devices_header_description,
            changePasswordText
        )
        // indexOf finds the first occurrence, and the split below needs the phrase to be present.
        // Example: for "Tap Change password to reset", startIndex is 4 and endIndex is 19.
        val linkRange = remember(titleFormatted, changePasswordText) {
            val startIndex = titleFormatted.indexOf(changePasswordText)
            val endIndex = startIndex + changePasswordText.length
            startIndex to endIndex
        }
        // The text before the phrase, the phrase itself and the rest are appended in order, so the
        // link covers exactly the phrase.
        val annotatedString = buildAnnotatedString {
            append(titleFormatted.substring(0, linkRange.first))
            withLink(
                LinkAnnotation.Url(
                    url = url,
                    styles = TextLinkStyles(style = MaterialTheme.typography.bodyLarge.toSpanStyle().copy(textDecoration = TextDecoration.Underline))
                )
            ) {
                append(changePasswordText)
            }
            // If the phrase ends the description, this appends an empty string.
            append(titleFormatted.substring(linkRange.second))
        }
        Text(
            text = annotatedString,
            modifier = Modifier.padding(dimensionResource(DimenIds.manage_device_header_padding))
                .testTag(ManageDeviceTag.HEADER_DESCRIPTION.tag),
            color = ThemeLocals.LocalColorScheme.current.textAndIconsPrimary,
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center
        )
        // While logging out, only the description remains visible.
        if (!hideLogoutAll && !loggingOut) {
            val logoutAllText = stringResource(StringResources.manage_devices_logout_all)
            // Keyed on the label and the callback, so the same wrapper is kept across
            // recompositions until either one changes.
            val onLogoutAll = remember(logoutAllText, onLogoutAllClicked) {
                LogOutAllTrackingAction(onLogoutAllClicked, logoutAllText)
            }
            LogOutButton(
                true,
                enabled,
                StringResources.manage_devices_logout_all,
                onLogoutAll,
                Modifier.padding(horizontal = 28.dp)
            )

            addSpacer(12, Modifier)
            val infoText = stringResource(StringResources.manage_devices_not_logged_out_info)
            Text(
                text = infoText,
                modifier = Modifier
                    .padding(bottom = dimensionResource(DimenIds.manage_device_default_spacing)),
                color = ThemeLocals.LocalColorScheme.current.textAndIconsPrimary,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
