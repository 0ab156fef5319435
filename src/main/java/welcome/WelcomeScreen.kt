/*
 * Draws the welcome screen: a cropped background image under a centred column with the logo, a
 * login button, a signup button and an optional cookie-settings link. Loading and enabled flags
 * are read from the passed uiState. Every click is forwarded to a caller-supplied lambda, so the
 * screen keeps no state of its own.
 */
package welcome

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.design.buttons.PrimaryButtonLoading
import app.design.buttons.SecondaryButtonLoading
import app.design.buttons.ThemedTextButtonWithText
import app.resources.ResourceIds
import app.resources2.StringResources

/**
 * Both buttons share uiState.areButtonsEnabled, so they are enabled or disabled together. Each
 * shows its own spinner from loginLoading or signupLoading.
 */
@Composable
fun WelcomeScreen(
    uiState: VPWelcomeViewModel.WelcomeUiState,
    onLoginButtonClick: () -> Unit,
    onSignupButtonClick: () -> Unit,
    onCookieSettingsClicked: () -> Unit,
    showCookieSettings: Boolean,
    modifier: Modifier = Modifier
) {
    // The Scaffold's contentPadding is applied only to the column, so the background image is
    // drawn without it.
    Scaffold(
        modifier = modifier
    ) { contentPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Drawn first in the Box, so it sits beneath the column. Crop fills the width and
            // trims the overflow instead of letterboxing.
            Image(
                painter = painterResource(id = ResourceIds.welcome_background),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Crop
            )
            // IntrinsicSize.Max makes the column as wide as its widest child, so the fillMaxWidth
            // buttons match that width rather than the screen's.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(IntrinsicSize.Max)
                    .padding(contentPadding)
                    .align(Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This spacer and the one after the signup button have equal weight and split the
                // leftover height, which centres the logo and buttons vertically.
                Spacer(Modifier.weight(1f))
                // scale only shrinks the drawing. Layout still reserves the unscaled size, which
                // also counts toward the column width.
                Image(
                    painter = painterResource(id = ResourceIds.bratebex_logo_text),
                    contentDescription = null,
                    modifier = Modifier.scale(0.85f)
                )
                Spacer(modifier = Modifier.height(20.dp))
                PrimaryButtonLoading(
                    loading = uiState.loginLoading,
                    onClick = onLoginButtonClick,
                    text = loginButtonLabel,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = uiState.areButtonsEnabled
                )
                Spacer(modifier = Modifier.height(20.dp))
                SecondaryButtonLoading(
                    loading = uiState.signupLoading,
                    onClick = onSignupButtonClick,
                    text = signupButtonLabel,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = uiState.areButtonsEnabled
                )
                Spacer(Modifier.weight(1f))
                // When the link is hidden, its height goes back to the two weighted spacers, and
                // the block stays centred.
                if (showCookieSettings) {
                    ThemedTextButtonWithText(
                        onClick = onCookieSettingsClicked,
                        text = stringResource(id = StringResources.cookie_settings_title),
                        modifier = Modifier.padding(bottom = 16.dp)
                    )
                }
            }
        }
    }
}

/** Labels of the two buttons: log in, and sign up for the service. */
private val loginButtonLabel: @Composable () -> Unit = { Text(stringResource(StringResources.login_sign_in_button)) }
/**
 * Defined as composable lambdas because the button components take their text as content rather
 * than as a string.
 */
private val signupButtonLabel: @Composable () -> Unit = { Text(stringResource(StringResources.login_sign_up_for_bratebex)) }
