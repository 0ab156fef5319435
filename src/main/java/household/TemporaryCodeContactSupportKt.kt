package household

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink

import app.lazy.ThemeLocals
import app.resources2.StringResources
import app.country.CountryProvider
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager

@Composable
fun ContactSupportContent(annotatedString: AnnotatedString, modifier: Modifier) {
    // Colour and base style come from the theme. The link span adds only the underline on the same
    // style.
    Text(
        text = annotatedString,
        modifier = modifier,
        color = ThemeLocals.LocalColorScheme.current.textAndIconsSecondary,
        style = MaterialTheme.typography.bodySmall,
    )
}

@Composable
fun TemporaryCodeContactSupportText(
    modifier: Modifier,
) {
    // Resolved once and kept across recompositions, so a later country change does not update the
    // link until this text leaves composition. A market without an FAQ page gives an empty link.
    val helpUrl = remember { LocalizationCountryManager.getFaqUrl(CountryProvider.instance.currentCountry()) ?: "" }
    // Body text, a space, then the link text, so the link follows the body as one paragraph.
    val text = buildAnnotatedString {
        append(stringResource(StringResources.device_verification_verify_help_body))
        append(" ")
        // The help link is underlined on top of the body text style.
        withLink(LinkAnnotation.Url(url = helpUrl, styles = TextLinkStyles(style = MaterialTheme.typography.bodySmall.toSpanStyle().copy(textDecoration = TextDecoration.Underline)))) {
            append(stringResource(StringResources.device_verification_verify_help_link))
        }
    }
    ContactSupportContent(text, modifier)
}
