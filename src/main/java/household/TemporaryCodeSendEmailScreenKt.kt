/*
 * Shows the screen where the user requests a temporary code by email and reacts to the view
 * model's email response flow. TemporaryCodeSendEmailScreen collects emailResponses and turns each
 * state into a loading flag, an error message or a navigation. On success or a non-connection
 * error, it first updates the view model, then resets the response and navigates away.
 * SendEmailContent holds no state: it draws text, buttons, the loader and the error from its
 * parameters and forwards taps as SupportAction values.
 */
package household

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import app.resources2.StringResources
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.LaunchedEffect
import app.lazy.BratebexTheme
import com.bratebex.android.R
import app.design.buttons.PrimaryButton
import app.design.buttons.SecondaryButton
import com.bratebex.network.features.household.EmailResponseModal

/**
 * Screen to send a temporary code to the given email
 *
 * @param email address the temporary code is sent to
 * @param onActionClick callback functions to HouseholdViewModel, with @param action
 * @param totalPin total digits of the code
 *
 */
@Composable
internal fun TemporaryCodeSendEmailScreen(
    navController: NavHostController,
    viewModel: HouseholdViewModel,
    email: String,
    onActionClick: (SupportAction) -> Unit,
    totalPin: Int,
    uiModifier: Modifier = Modifier,
) {
    // Survives recomposition; cleared on success and set only for the three connection error codes
    // below.
    var errorMessage by remember { mutableStateOf("") }
    var isLoad by remember { mutableStateOf(false) }
    val connectionErrorTxt = stringResource(StringResources.device_verification_verify_error)

    // The constant key makes this run once when the screen enters composition, asking the view
    // model to reset the response before the when below reacts to it.
    LaunchedEffect(null) { viewModel.resetEmailResponse() }

    // Until the flow emits, the value is Idle; collection follows the lifecycle, so no updates
    // arrive while it is below STARTED.
    val value by viewModel.emailResponses.collectAsStateWithLifecycle(EmailResponseModal.Idle)

    // These branches assign state during composition, so each recomposition with the same value
    // repeats the same assignments harmlessly.
    when (value) {
        is EmailResponseModal.Loading -> {
            isLoad = true
        }

        is EmailResponseModal.SuccessResponse -> {
            isLoad = false
            errorMessage = ""
            val emailData = (value as EmailResponseModal.SuccessResponse).successData
            // Keyed on the response, so the update, reset and navigation run once per distinct
            // success value rather than on every recomposition; resetting before navigating means
            // a later return here does not see the old success again.
            LaunchedEffect(value) {
                viewModel.updateEmailState(emailData)
                viewModel.resetEmailResponse()
                navController.navigate("TemporaryCodeInputScreen")
            }
        }

        is EmailResponseModal.ErrorResponse -> {
            isLoad = false
            val returnedErrorCode = (value as EmailResponseModal.ErrorResponse).errorCode
            // These three codes keep the user on this screen with a connection error text; any
            // other code leads to the error screen.
            when (returnedErrorCode) {
                9110,
                9120,
                9105,
                -> {
                    errorMessage = connectionErrorTxt
                    LaunchedEffect(null) {}
                }
                else -> {
                    // Filling the placeholder gives the route
                    // "TemporaryCodeErrorScreen/EMAIL_NOT_SENT".
                    val errorScreen = "TemporaryCodeErrorScreen/{errorType}"
                        .replace("{errorType}", "EMAIL_NOT_SENT")
                    // Keyed on the response, so it resets and navigates once per error value.
                    LaunchedEffect(value) {
                        viewModel.resetEmailResponse()
                        navController.navigate(errorScreen)
                    }
                }
            }
        }

        // Idle changes nothing, so isLoad and errorMessage keep whatever they last held.
        EmailResponseModal.Idle -> Unit
    }

    SendEmailContent(
        email = email,
        onActionClick = onActionClick,
        isLoad = isLoad,
        errorMessage = errorMessage,
        totalPin = totalPin,
        modifier = uiModifier,
    )
}

/**
 * Stateless layout driven entirely by its parameters, so it can be shown with fixed values, for
 * example in tests that find elements by the EmailTag test tags.
 */
@Composable
fun SendEmailContent(
    email: String,
    onActionClick: (SupportAction) -> Unit,
    isLoad: Boolean?,
    errorMessage: String,
    totalPin: Int,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .testTag(EmailTag.CONTENT.tag)
            .fillMaxSize()
            .background(BratebexTheme.colorScheme.backgroundLevel0)
            .padding(start = 20.dp, top = 32.dp, end = 20.dp, bottom = 0.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(StringResources.temporary_code_title),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = BratebexTheme.colorScheme.textIconPrimary,
            style = MaterialTheme.typography.titleMedium,
        )
        Spacer(Modifier.height(8.dp))
        // The body string is formatted with the digit count and the address, for example 6 and the
        // given email.
        Text(
            text = stringResource(StringResources.device_verification_email_screen_body, totalPin, email),
            color = BratebexTheme.colorScheme.textIconPrimary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
        // Only reports SEND_EMAIL; the result reaches this screen later through emailResponses.
        PrimaryButton(
            { onActionClick(SupportAction.SEND_EMAIL) },
            { Text(text = stringResource(R.string.temporary_code_send_email)) },
            Modifier
                .testTag(EmailTag.SEND_EMAIL_BUTTON.tag)
                .fillMaxWidth()
                .padding(start = 28.dp, top = 28.dp, end = 28.dp, bottom = 12.dp)
                .heightIn(min = 48.dp),
        )
        Spacer(Modifier.height(12.dp))
        // The loader and the error text share this centered box, so both are drawn on top of each
        // other if loading and an error coincide.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            // isLoad is nullable; only true shows the spinner, while null and false both hide it.
            if (isLoad == true) {
                CircularProgressIndicator(
                    modifier = Modifier.testTag(EmailTag.LOADER.tag),
                    color = MaterialTheme.colorScheme.onPrimary,
                )
            }
            // Always composed, even when the message is empty, so the ERROR tag is always present.
            Text(
                text = errorMessage,
                modifier = Modifier.testTag(EmailTag.ERROR.tag),
                color = MaterialTheme.colorScheme.error,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
        Spacer(Modifier.size(12.dp))
        Text(
            text = stringResource(StringResources.device_verification_verify_logout_body),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = BratebexTheme.colorScheme.textIconSecondary,
            style = MaterialTheme.typography.bodySmall,
        )
        // Reports LOGOUT through the same callback as the send button.
        SecondaryButton(
            { onActionClick(SupportAction.LOGOUT) },
            { Text(text = stringResource(StringResources.device_verification_log_out)) },
            Modifier
                .testTag(EmailTag.LOG_OUT_BUTTON.tag)
                .fillMaxWidth()
                .padding(horizontal = 28.dp)
                .heightIn(min = 48.dp),
        )
        Spacer(Modifier.size(12.dp))
        TemporaryCodeContactSupportText(Modifier.align(Alignment.CenterHorizontally))
    }
}
