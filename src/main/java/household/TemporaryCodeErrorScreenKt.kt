/*
 * Renders the error state of the temporary-code flow and drives its loading spinner and error
 * message from the view model's email responses. TemporaryCodeErrorScreen collects
 * viewModel.emailResponses and turns each response into two remembered values, a loading flag and
 * a message text. It hands those values, along with the caller's errorType, to
 * TemporaryCodeErrorScreenContent. The content picks a body by matching errorType against four
 * fixed strings, and the two code-related types delegate to ErrorCodeContent, which adds a
 * send-new-code button wired to onSendCodeClick. A SuccessResponse navigates to the code input
 * route, and the system back action goes to onDismissRequest.
 */
package household

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.lazy.BratebexTheme
import com.bratebex.android.R
import androidx.compose.runtime.LaunchedEffect
import app.compose.sections.addSpacer
import app.design.buttons.PrimaryButton
import com.bratebex.network.features.household.EmailResponseModal

/**
 * Stateless layout that reads only its parameters. errorType is matched exactly and
 * case-sensitively, so null or any other string renders only the title, the optional spinner and
 * the support text.
 */
@Composable
internal fun TemporaryCodeErrorScreenContent(
        loading: Boolean,
        errorType: String?,
        onSendCodeClick: () -> Unit,
        errorMessage: String,
        modifier: Modifier = Modifier,
) {
        Column(
                modifier = modifier
                    .fillMaxSize()
                    .padding(start = 20.dp, top = 32.dp, end = 20.dp, bottom = 0.dp)
                    .testTag(ErrorTag.CONTENT.tag),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
        ) {
                // -- Header + body copy
                Text(
                        text = stringResource(R.string.temporary_code_title),
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        color = BratebexTheme.colorScheme.textIconPrimary,
                        style = MaterialTheme.typography.titleMedium,
                )
                Spacer(modifier = Modifier.size(12.dp))

                // Each branch takes its copy from string resources. For example, "WRONG_CODE"
                // shows the too-many-attempts text plus a send-new-code button, while
                // "UNLOCK_FAILED" shows plain text with no button.
                when (errorType) {
                        "EMAIL_NOT_SENT" -> {
                                LaunchedEffect(null) { }

                                Text(
                                        text = stringResource(R.string.device_verification_severeError_text),
                                        modifier = Modifier
                                            .testTag(ErrorTag.EMAIL_ERR0R.tag),
                                        color = BratebexTheme.colorScheme.textIconPrimary,
                                        textAlign = TextAlign.Center,
                                        style = MaterialTheme.typography.bodyLarge,
                                )
                        }

                        "EXPIRED_CODE" -> {
                                LaunchedEffect(null) { }

                                // errorMessage is passed on only in this branch and the WRONG_CODE
                                // branch, so a message set while errorType is EMAIL_NOT_SENT or
                                // UNLOCK_FAILED is never shown.
                                ErrorCodeContent(stringResource(R.string.device_verification_codeTimeout_text), errorMessage,onSendCodeClick,
                                        ErrorTag.EXPIRED_CODE_TITLE.tag)
                        }

                        "WRONG_CODE" -> {
                                LaunchedEffect(null) { }

                                // Uses the same layout as the expired-code branch. Only the copy
                                // and the title test tag differ, which lets tests tell the two
                                // cases apart.
                                ErrorCodeContent(stringResource(R.string.device_verification_tooManyAttempts_text), errorMessage,onSendCodeClick,
                                        ErrorTag.FAILED_ATTEMPTS_TITLE.tag)
                        }

                        "UNLOCK_FAILED" -> {

                                LaunchedEffect(null) { }
                                Text(
                                        text = stringResource(R.string.device_verification_unlock_error),
                                        modifier = Modifier.testTag(ErrorTag.UNLOCK_ERROR.tag),
                                        color = BratebexTheme.colorScheme.textIconPrimary,
                                        textAlign = TextAlign.Center,
                                        style = MaterialTheme.typography.bodyLarge,
                                )

                        }

                }
                // loading is true only while TemporaryCodeErrorScreen sees a Loading response. The
                // spinner uses EmailTag's loader tag rather than an ErrorTag, so tests find it
                // under that tag.
                if (loading) {
                        addSpacer(8, Modifier)
                        CircularProgressIndicator(
                            modifier = Modifier.testTag(EmailTag.LOADER.tag),
                            color = MaterialTheme.colorScheme.onPrimary)
                }

                Spacer(modifier = Modifier.size(8.dp))

                // ErrorCodeContent already renders the support text, so skipping it for
                // EXPIRED_CODE and WRONG_CODE keeps it from appearing twice. A null errorType
                // still shows it.
                if (errorType != "EXPIRED_CODE" && errorType != "WRONG_CODE") TemporaryCodeContactSupportText(modifier = Modifier.align(Alignment.CenterHorizontally))
        }

}

/**
 * Body for the code-related errors: errorText in the error color, a full-width send-new-code
 * button, errorMessage below it, then the support text. testTag is applied only to errorText, so
 * each caller tags its own copy, while the button always gets the same ERROR_SEND_CODE tag. An
 * empty errorMessage still takes a Text slot in the column.
 */
@Composable
fun ErrorCodeContent(errorText: String, errorMessage: String, onSendCodeClick: () -> Unit, testTag: String, modifier: Modifier = Modifier) {
        Column(modifier = modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
        ){
                // Info text
                Text(
                        text = errorText,
                        modifier = Modifier
                            .padding(horizontal = 36.dp)
                            .testTag(testTag),
                        color = MaterialTheme.colorScheme.error,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyLarge,
                )

                // The lambda calls onSendCodeClick at click time, so the button itself holds no
                // logic and reflects whatever callback the caller supplied.
                PrimaryButton(onClick = { onSendCodeClick() },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 28.dp, top = 28.dp, end = 28.dp, bottom = 12.dp)
                            .align(Alignment.CenterHorizontally)
                            .heightIn(min = 48.dp)
                            .testTag(ErrorTag.ERROR_SEND_CODE.tag),
                        text = { Text(text = stringResource(R.string.send_new_code)) })
                Text(
                        text = errorMessage,
                        color = MaterialTheme.colorScheme.error,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyLarge,
                )

                TemporaryCodeContactSupportText(modifier = Modifier.align(Alignment.CenterHorizontally))
        }
}

/**
 * Stateful wrapper that maps the email response stream to the content's loading and message
 * inputs. Both values are remembered, so they survive recomposition but reset when the screen
 * leaves composition.
 */
@Composable
fun TemporaryCodeErrorScreen(
    navController: NavController,
    errorType: String?,
    onSendCodeClick: () -> Unit,
    viewModel: HouseholdViewModel,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier
) {
       // Back presses go to onDismissRequest instead of the default back-stack handling.
       BackHandler {
               onDismissRequest()
       }
        // Starts empty and is written only for error codes 9110 and 9105. Nothing in this function
        // clears it, so a later Loading or SuccessResponse keeps the last message.
        val emailError = remember { mutableStateOf("") }
        val emailLoading = remember { mutableStateOf(false) }
        // Read once per composition so that both error-code branches below assign the same text.
        val verifyErrorText = stringResource(R.string.device_verification_verify_error)
        // Idle is the value until the flow first emits. Collection pauses while the lifecycle is
        // below STARTED, so responses arriving then are not seen until it resumes.
        val emailResponse by viewModel.emailResponses.collectAsStateWithLifecycle(initialValue = EmailResponseModal.Idle)

               // This runs on every recomposition, not once per emission. It writes the remembered
               // state directly, and for SuccessResponse it navigates from an effect keyed on the
               // response, so navigate runs once per response.
               when (val reponse = emailResponse) {
                is EmailResponseModal.Idle -> { }
                is EmailResponseModal.ErrorResponse-> {
                        emailLoading.value = false
                        // Example: errorCode 9110 or 9105 sets the message to verifyErrorText. Any
                        // other code only clears the spinner and leaves emailError at its current
                        // value.
                        when (reponse.errorCode) {
                                9110 -> {
                                        emailError.value = verifyErrorText
                                }

                                9105 -> {
                                        emailError.value = verifyErrorText
                                }
                        }
                }

                is EmailResponseModal.SuccessResponse -> {
                        emailLoading.value = false
                        LaunchedEffect(reponse) { navController.navigate("TemporaryCodeInputScreen") }
                }

                is EmailResponseModal.Loading -> {
                        // Set true only here. ErrorResponse and SuccessResponse set it back to
                        // false, while Idle leaves it unchanged.
                        emailLoading.value = true
                }
        }

        // errorType is passed through unchanged; only loading and errorMessage come from the
        // response stream.
        TemporaryCodeErrorScreenContent(loading = emailLoading.value, errorType = errorType,onSendCodeClick = onSendCodeClick, errorMessage = emailError.value, modifier = modifier)
}
