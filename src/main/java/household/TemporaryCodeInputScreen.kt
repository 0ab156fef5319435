/*
 * Builds the Compose screen where the user enters a short code sent by email, and reacts to the
 * verification results that HouseholdViewModel publishes. TemporaryCodeInputScreen collects two
 * view model flows. It turns the current verification state into an error string and a loading
 * flag, or into a navigation to an error route, and passes these down to CodeInputContent.
 * CodeInputContent lays out the title, the code boxes, the error text, a spinner and the resend
 * button. OtpTextField draws one CodeSingleBoxView per expected character, and BlinkingCursor sits
 * in the box whose index equals the typed length. SendEmailAgainButton counts down a resend delay
 * once per second and is enabled only when it reaches zero.
 */
package household

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import app.compose.sections.addSpacer
import app.lazy.BratebexTheme
import com.bratebex.network.features.household.EmailResponseModal
import kotlinx.coroutines.flow.StateFlow
import app.design.buttons.SecondaryButton
import com.bratebex.network.features.household.EmailSuccessResponse
import com.bratebex.network.features.household.TemporaryCodeResponseModal
import app.resources3.FontIds
import kotlinx.coroutines.delay
import app.resources2.StringResources

/**
 * This suspends for as long as emailFlow is being collected. Each emitted value goes to
 * EmailResponseCollector.
 */
suspend fun collectEmailFlow(
    navController: NavHostController,
    emailFlow: StateFlow<EmailResponseModal>,
    setTrueAction: () -> Unit,
    navigator: (Long) -> Unit,
) {
    // Collecting a StateFlow never completes on its own, so only cancelling the calling coroutine
    // ends this call. The collector receives navigator, setTrueAction and navController in a
    // different order from this function's parameters.
    emailFlow.collect(EmailResponseCollector(navigator, setTrueAction, navController))
}

@Composable
fun TemporaryCodeInputScreen(
    onSendEmailAgainClick: () -> Unit,
    onVerifyTemporaryCode: (String) -> Unit,
    viewModel: HouseholdViewModel,
    navController: NavHostController,
    onTemporaryCodeVerified: () -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
) {

    // Keyed on viewModel, so a new action object is built only when the view model instance
    // changes. The cast must hold at runtime, or it throws ClassCastException.
    val viewModelAction = remember(viewModel) { RedeemModalAction(viewModel) as () -> Unit }
    CallbackEffect(null, viewModelAction)

    // Handle the back button
    BackHandler(true) {
        onDismissRequest.invoke()
    }

    // Holds the inline error under the boxes, where an empty string shows nothing. This screen
    // sets it only for error code 9113, and onErrorClear empties it again.
    val errorState = remember { mutableStateOf("") }
    // Despite its name, this is passed to CodeInputContent as the loading flag. It is true only
    // while verification is Loading.
    val errorReportedState = remember { mutableStateOf(false) }
    // Collected without lifecycle awareness, starting from the StateFlow's current value.
    val emailSuccessUserData by viewModel.emailStateFlow.collectAsState()
    // Collection pauses while the lifecycle is below STARTED, and Idle stands in until the first
    // emission arrives.
    val verificationEventsFlow by
        viewModel.verificationEventsFlow.collectAsStateWithLifecycle(
            initialValue = TemporaryCodeResponseModal.Idle,
        )
    val maskedEmail = emailSuccessUserData.embedded.email.maskEmail()
    // Resolved here in the composable body, so the text is ready when the 9113 branch assigns it.
    val invalidCodeMessage = stringResource(StringResources.device_verification_confirmation_validatingError)
    // This runs on every recomposition and reads whatever value the flow holds at that time.
    // Navigation and the verified callback run once per new value.
    when (verificationEventsFlow) {
        is TemporaryCodeResponseModal.Loading -> {
            // This makes CodeInputContent show the progress indicator instead of its 16dp spacer.
            errorReportedState.value = true
        }

        is TemporaryCodeResponseModal.SuccessResponse -> {
            errorReportedState.value = false
            LaunchedEffect(verificationEventsFlow) {
                onTemporaryCodeVerified.invoke()
            }
        }

        is TemporaryCodeResponseModal.ErrorResponse -> {
            errorReportedState.value = false
            // A `by`-delegated property cannot be smart cast, so the explicit cast is needed to
            // read errorCode.
            val errorCode = (verificationEventsFlow as TemporaryCodeResponseModal.ErrorResponse).errorCode
            // Codes 9105, 9111 and 9120 route to EMAIL_NOT_SENT, 9114 routes to WRONG_CODE and
            // 9115 to EXPIRED_CODE. Code 9113 stays on this screen, and any other code routes to
            // UNLOCK_FAILED. For example, 9120 navigates to
            // "TemporaryCodeErrorScreen/EMAIL_NOT_SENT".
            when {
                errorCode == 9105 -> {
                    LaunchedEffect(verificationEventsFlow) {
                        // The placeholder is substituted into the literal here, so the navigated
                        // route is a concrete path rather than a pattern with arguments.
                        navController.navigate(
                            "TemporaryCodeErrorScreen/{errorType}"
                                .replace("{errorType}", "EMAIL_NOT_SENT")
                        )
                    }
                }

                errorCode == 9111 || errorCode == 9120 -> {
                    LaunchedEffect(verificationEventsFlow) {
                        navController.navigate(
                            "TemporaryCodeErrorScreen/{errorType}"
                                .replace("{errorType}", "EMAIL_NOT_SENT")
                        )
                    }
                }

                errorCode == 9114 -> {
                    LaunchedEffect(verificationEventsFlow) {
                        navController.navigate(
                            "TemporaryCodeErrorScreen/{errorType}"
                                .replace("{errorType}", "WRONG_CODE")
                        )
                    }
                }

                errorCode == 9115 -> {
                    LaunchedEffect(verificationEventsFlow) {
                        navController.navigate(
                            "TemporaryCodeErrorScreen/{errorType}"
                                .replace("{errorType}", "EXPIRED_CODE")
                        )
                    }
                }

                errorCode == 9113 -> {
                    // This is the only error that keeps the user on this screen. The message
                    // persists until onErrorClear runs.
                    errorState.value = invalidCodeMessage
                    // A remember inside a conditional branch is dropped when the branch leaves
                    // composition. Reaching 9113 again later therefore builds a new tracker.
                    CallbackEffect(null, remember { WrongCodeErrorTracker() })
                }

                else -> {
                    LaunchedEffect(verificationEventsFlow) {
                        navController.navigate(
                            "TemporaryCodeErrorScreen/{errorType}"
                                .replace("{errorType}", "UNLOCK_FAILED")
                        )
                    }
                }
            }
        }

        // Idle clears the spinner but leaves any existing error text in place.
        TemporaryCodeResponseModal.Idle -> {
            errorReportedState.value = false
        }
    }

    // The non-null loading Boolean is passed into a Boolean? parameter. The error-clear lambda is
    // remembered without keys, so the same instance is passed on every recomposition.
    CodeInputContent(
        navController = navController,
        email = maskedEmail,
        emailSuccessUserData = emailSuccessUserData,
        emailFlow = viewModel.emailResponses,
        onSendEmailAgainClick = onSendEmailAgainClick,
        onErrorClear = remember { { errorState.value = "" } },
        onVerifyTemporaryCode = onVerifyTemporaryCode,
        wrongCodeMessage = errorState.value,
        loading = errorReportedState.value,
        modifier = modifier,
    )
}

@Composable
fun CodeInputContent(
    navController: NavHostController,
    email: String,
    emailSuccessUserData: EmailSuccessResponse,
    emailFlow: StateFlow<EmailResponseModal>,
    onSendEmailAgainClick: () -> Unit,
    onErrorClear: () -> Unit,
    onVerifyTemporaryCode: (String) -> Unit,
    wrongCodeMessage: String,
    loading: Boolean?,
    modifier: Modifier = Modifier,
) {
    // The typed code is hoisted here. OtpTextField reads it as otpText, and the same state object
    // is handed to OtpTextChangeListener.
    val otpStateSaver = remember { mutableStateOf("") }

    // verticalScroll lets the column scroll when its content is taller than the available height.
    // The bottom padding is zero while the other sides are padded.
    Column(
        modifier =
            modifier
                .testTag(InputTag.CONTENT.tag)
                .background(
                    BratebexTheme.colorScheme.backgroundLevel0,
                ).fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(
                    start = 20.dp,
                    end = 20.dp,
                    top = 32.dp,
                    bottom = 0.dp,
                ),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = stringResource(StringResources.temporary_code_title),
            style = MaterialTheme.typography.titleMedium,
            color = BratebexTheme.colorScheme.textAndIconsPrimary,
        )

        addSpacer(8f, Modifier)

        Text(
            modifier =
                Modifier.padding(
                    horizontal = 24.dp,
                ),
            text = stringResource(StringResources.device_verification_input_confirmation_body, email),
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center,
            color = BratebexTheme.colorScheme.textAndIconsPrimary,
        )

        Spacer(Modifier.size(20.dp))

        OtpTextField(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            otpText = otpStateSaver.value,
            onOtpTextChange =
                remember(onVerifyTemporaryCode) {
                    // Rebuilt only when onVerifyTemporaryCode changes, because otpStateSaver is
                    // itself remembered and stays the same object.
                    OtpTextChangeListener(otpStateSaver, onVerifyTemporaryCode)
                },
        )
        Spacer(Modifier.size(16.dp))

        Text(
            modifier =
                Modifier
                    .align(Alignment.CenterHorizontally)
                    .testTag(InputTag.ERROR.tag),
            text = wrongCodeMessage,
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center,
            color = MaterialTheme.colorScheme.error,
        )

        // Comparing with true treats null the same as false, and both show a 16dp spacer in the
        // indicator's place.
        if (loading == true) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = MaterialTheme.colorScheme.onPrimary,
            )
        } else {
            Spacer(Modifier.size(16.dp))
        }

        Text(
            modifier = Modifier.padding(horizontal = 8.dp),
            text = stringResource(StringResources.device_verification_confirmation_checkSpam),
            style = MaterialTheme.typography.bodySmall,
            textAlign = TextAlign.Center,
            color = BratebexTheme.colorScheme.textAndIconsPrimary,
        )

        SendEmailAgainButton(
            navController = navController,
            emailFlow = emailFlow,
            response = emailSuccessUserData,
            onSendEmailAgainClick = onSendEmailAgainClick,
            onErrorClear = onErrorClear,
        )

        Spacer(Modifier.size(8.dp))

        TemporaryCodeContactSupportText(Modifier.align(Alignment.CenterHorizontally))
    }
}

@Composable
fun SendEmailAgainButton(
    navController: NavHostController,
    emailFlow: StateFlow<EmailResponseModal>,
    response: EmailSuccessResponse,
    onSendEmailAgainClick: () -> Unit,
    onErrorClear: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered without a key, so only the first nextEmailSendRetryTime is taken. A later
    // response does not reset the countdown. Because each step subtracts 1 after 1000 ms, the
    // value is counted as seconds.
    val timeToResendState = remember { mutableLongStateOf(response.embedded.nextEmailSendRetryTime) }
    var timeToResend by timeToResendState
    val showEmailErrorMessageState = remember { mutableStateOf(false) }
    val showEmailErrorMessage by showEmailErrorMessageState
    val scope = rememberCoroutineScope()

    // Keyed on timeToResend, so each decrement cancels and relaunches this effect, giving one loop
    // pass per value. For a start value of 3, the sequence is a wait and then 2, a wait and then
    // 1, a wait and then 0. The button enables after about three seconds.
    LaunchedEffect(timeToResend) {
        while (timeToResend > 0) {
            delay(1000L)
            timeToResend -= 1
        }
    }
    // Enabled only at exactly zero. A start value below zero never enters the loop, so the button
    // stays disabled.
    val isButtonEnabled = timeToResend == 0L
    val onClick =
        remember(onSendEmailAgainClick, onErrorClear, scope, navController, emailFlow) {
            ConfirmClickAction(
                onSendEmailAgainClick,
                onErrorClear,
                scope,
                showEmailErrorMessageState,
                navController,
                emailFlow,
                timeToResendState,
            ) as () -> Unit
        }
    SecondaryButton(
        onClick = onClick,
        modifier =
            modifier
                .testTag(InputTag.SEND_EMAIL_AGAIN.tag)
                .fillMaxWidth()
                .padding(horizontal = 28.dp)
                .heightIn(
                    min = 48.dp,
                ),
        enabled = isButtonEnabled,
        text = {
            RemainingTimeText(timeToResendState)()
        },
    )

    // In this code the state is handed only to ConfirmClickAction, which is the only place that
    // can make this message appear.
    if (showEmailErrorMessage) {
        Text(
            text = stringResource(StringResources.device_verification_confirmation_sendError),
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center,
            color = MaterialTheme.colorScheme.error,
        )
    }
}

@Composable
fun OtpTextField(
    otpText: String,
    modifier: Modifier = Modifier,
    otpCount: Int = 4,
    onOtpTextChange: (String, Boolean) -> Unit,
) {
    // Initialised from otpText once, with the cursor after the last character. Later changes to
    // otpText do not reset it, yet the boxes draw characters from otpText and the cursor position
    // from this local text.
    var textFieldValue by remember {
        mutableStateOf(
            TextFieldValue(text = otpText, selection = TextRange(otpText.length)),
        )
    }
    // The second callback argument is true only when the length equals otpCount exactly. With the
    // default 4, typing the fourth character reports (text, true). The keyboard type is Text, so
    // letters are accepted and later shown uppercased. The transparent cursor brush hides the
    // field's own cursor in favour of BlinkingCursor.
    BasicTextField(
        modifier =
            modifier.testTag(InputTag.CODE_INPUT.tag),
        value = textFieldValue,
        onValueChange = {
            textFieldValue = it
            onOtpTextChange.invoke(it.text, it.text.length == otpCount)
        },
        keyboardOptions =
            KeyboardOptions(
                keyboardType = KeyboardType.Text,
            ),
        singleLine = true,
        cursorBrush = SolidColor(Color.Transparent),
        // One box per code character instead of the plain text field
        decorationBox = {
            Row {
                // The box at the index equal to the typed length gets the cursor. With "ab" typed,
                // box 2 blinks, and once all four boxes are filled none does.
                repeat(otpCount) { index ->
                    CodeSingleBoxView(
                        index = index,
                        otpText = otpText,
                        isFocused = textFieldValue.text.length == index,
                    )
                }
            }
        },
    )
}

@Composable
fun CodeSingleBoxView(
    index: Int,
    otpText: String,
    isFocused: Boolean,
) {
    // Character typed at this box's position, empty when there is none yet
    val text =
        when {
            // For otpText "ab", index 0 shows "A" after uppercasing and index 1 shows "B". Indexes
            // 2 and 3 take one of these empty branches.
            otpText.length == index -> ""
            index > otpText.length -> ""
            else -> otpText.getOrNull(index)?.toString().orEmpty()
        }

    // Four boxes at 68dp make a 272dp row. The 1dp padding comes before the background, so each
    // drawn rounded rectangle is 66 by 90dp.
    Box(
        modifier =
            Modifier
                .width(68.dp)
                .height(92.dp)
                .padding(1.dp)
                .background(
                    BratebexTheme.colorScheme.backgroundLevel1,
                    shape = RoundedCornerShape(8.dp),
                ),
        contentAlignment = Alignment.TopStart,
    ) {
        // The cursor is drawn before the character text. BlinkingCursor fills the box and centres
        // itself, so the box's TopStart alignment does not place it.
        if (isFocused) {
            BlinkingCursor()
        }
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = text.uppercase(),
            style = MaterialTheme.typography.displaySmall,
            textAlign = TextAlign.Center,
            color = BratebexTheme.colorScheme.textAndIconsPrimary,
            fontFamily = FontFamily(Font(FontIds.atkinson_hyperlegible_regular)),
        )
    }
}

@Composable
fun BlinkingCursor(
    modifier: Modifier = Modifier,
    intervalMs: Long = 500L,
) {
    var isVisible by remember { mutableStateOf(true) }

    // Keyed on Unit, so the loop runs until this composable leaves composition, for example when
    // the box loses focus. With the default 500 ms interval, one full on-off cycle takes one
    // second.
    LaunchedEffect(Unit) {
        while (true) {
            delay(intervalMs)
            isVisible = !isVisible
        }
    }
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // When hidden, nothing is drawn inside the full-size outer box, so the surrounding layout
        // does not shift.
        if (isVisible) {
            Box(
                modifier =
                    modifier
                        .width(2.dp)
                        .height(44.dp)
                        .background(MaterialTheme.colorScheme.onPrimary),
            )
        }
    }
}
