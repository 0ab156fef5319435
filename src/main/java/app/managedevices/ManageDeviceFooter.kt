/*
 * Renders the manage-devices footer as one centered small paragraph: resource text, a space, then
 * a link label pointing to a country-specific FAQ page. ManageDeviceFooter builds the annotated
 * string, and ManageDeviceFooterContent only lays it out.
 */
package app.managedevices

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import app.country.CountryProvider
import app.lazy.ThemeLocals
import app.resources2.StringResources
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager

@Composable
fun ManageDeviceFooter(fullWidth: Boolean) {
    val isInspecting = LocalInspectionMode.current
    // Previews have no country, so they get a fixed link
    val faqUrl = remember {
        // remember has no keys, so the URL is resolved once while the footer stays in composition,
        // and a later country change is not seen. A null from getFaqUrl becomes an empty URL, and
        // the link is still drawn.
        if (isInspecting) "https://default.faq.url" else LocalizationCountryManager.getFaqUrl(
            CountryProvider.instance.getCurrentCountryCode()
        ) ?: ""
    }
    val content = buildAnnotatedString {
        append(stringResource(StringResources.manage_devices_footer_text))
        append(" ")
        // Only text appended inside this block carries the link and its extra-bold underlined
        // bodySmall style; the leading sentence keeps the plain Text style.
        withLink(
            link = LinkAnnotation.Url(
                url = faqUrl,
                styles = TextLinkStyles(
                    style = MaterialTheme.typography.bodySmall.copy(
                        fontWeight = FontWeight.ExtraBold,
                        textDecoration = TextDecoration.Underline
                    ).toSpanStyle()
                )
            )
        ) {
            val value = stringResource(StringResources.manage_devices_footer_url)
            append(value)
        }
    }
    ManageDeviceFooterContent(content, fullWidth)
}

@Composable
fun ManageDeviceFooterContent(content: AnnotatedString, fullWidth: Boolean) {
    // fullWidth true fills the width with 32dp side and 8dp vertical padding; false keeps the
    // natural width with only 16dp below.
    Text(
        text = content,
        modifier = if (fullWidth) Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 32.dp,
                vertical = 8.dp
            ) else Modifier.padding(bottom = 16.dp),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodySmall,
        color = ThemeLocals.LocalColorScheme.current.textAndIconsPrimary
    )
}
