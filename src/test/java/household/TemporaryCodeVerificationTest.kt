/*
 * Drives the household temporary-code flow through HouseholdViewModel as the program's view model
 * component builds it, with every HTTP request answered by CannedResponses. The first test sends
 * the code e-mail, then submits a code through SubmitTemporaryCodeAction. It checks the view
 * model's flows, the shared VerificationStatusStore and the exact PUT that was sent. The second
 * test submits against a 400 answer and expects an error and an unchanged status.
 */
package household

import androidx.lifecycle.SavedStateHandle
import app.deviceid2.DeviceIdProvider
import app.deviceid2.VPDeviceId
import app.injection.FragmentComponentImpl
import app.injection.ViewModelComponentImpl
import app.profile5.UserSession
import com.bratebex.network.features.household.EmailResponseModal
import com.bratebex.network.features.household.TemporaryCodeResponseModal
import com.bratebex.network.features.login.VPUserData
import network.CannedResponses
import network.InProcessProgram
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Verify this device: a code is e-mailed, and the code the user enters verifies the device. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [InProcessProgram.SANDBOX])
class TemporaryCodeVerificationTest {

    /** The flow's view model as the program's view model component builds it, for a logged-in user. */
    private fun viewModel(responses: CannedResponses): HouseholdViewModel {
        // Starts the program with responses answering every request its clients send; the returned
        // component is what the view model component is built on.
        val component = InProcessProgram.start(responses)
        UserSession.instance!!.setUserData(VPUserData(userId = "u1", accessToken = "token-1"))
        // InProcessProgram doesn't load a device id, so it is set here; device-7 is what the
        // verify body's deviceId carries.
        DeviceIdProvider.cachedDeviceId = VPDeviceId(1, "device-7", "1.0", null)
        return ViewModelComponentImpl(component, FragmentComponentImpl(component), SavedStateHandle())
            .householdViewModel.get() as HouseholdViewModel
    }

    @Test
    fun theCodeIsEmailedAndTheEnteredCodeVerifiesTheDevice() {
        // Routes match on URL substrings and answer 200: send-code gets the e-mail body,
        // verify-code gets the household self link, and any other URL gets 200 with {}.
        val responses = CannedResponses(200, "{}", routes = mapOf(
            "send-code" to """{"embedded":{"email":"a@b.test"}}""",
            "verify-code" to """{"links":{"self":{"href":"https://household.test/household"}}}""",
        ))
        val viewModel = viewModel(responses)

        viewModel.sendTemporaryCodeEmail("https://household.test/send-code")
        // The answer arrives off the main thread, so await idles the main looper until the e-mail
        // flow holds a success, or fails after 10 s.
        val emailed = InProcessProgram.await { viewModel.emailResponses.value as? EmailResponseModal.SuccessResponse }
        assertEquals("a@b.test", emailed.successData.embedded.email)

        // The input screen's callback, as the flow's input route gives it the verification link.
        SubmitTemporaryCodeAction(viewModel, "https://household.test/verify-code").invoke("123456")
        val verified = InProcessProgram.await { viewModel.verificationEventsFlow.value as? TemporaryCodeResponseModal.SuccessResponse }
        assertEquals("https://household.test/household", verified.successData.links.self.href)
        // A successful verification is expected to mark the shared status store VERIFIED as well.
        assertEquals(VerificationStatus.VERIFIED, VerificationStatusStore.status.value.status)

        // The send-code request came first, so the verify PUT is the last one recorded.
        val sent = responses.requests.last()
        assertEquals("PUT", sent.method)
        // The session's access token follows the MTG-AT prefix, with two spaces between them as
        // sent.
        assertEquals("MTG-AT  token-1", sent.header("Authorization"))
        // The request body is written into an okio Buffer to read it; it holds the entered code
        // and the cached device id.
        assertEquals("""{"code":"123456","deviceId":"device-7"}""", Buffer().also { sent.body!!.writeTo(it) }.readUtf8())
    }

    @Test
    fun aWrongCodeIsAnErrorAndLeavesTheDeviceUnverified() {
        // Every request gets 400, with an error value that is itself a JSON string carrying
        // errorCode 4002.
        val viewModel = viewModel(CannedResponses(400, """{"error":"{\"errorCode\":4002,\"error\":\"wrong code\"}"}"""))
        // The store is set to NOT_VERIFIED first, so the last check shows that the failure left it
        // unchanged.
        VerificationStatusStore.setStatus(VerificationStatus.NOT_VERIFIED, true, 24)
        SubmitTemporaryCodeAction(viewModel, "https://household.test/verify-code").invoke("000000")

        val refused = InProcessProgram.await { viewModel.verificationEventsFlow.value as? TemporaryCodeResponseModal.ErrorResponse }
        // Both the HTTP status and the errorCode parsed from the nested error string are expected
        // in the ErrorResponse.
        assertEquals(400 to 4002, refused.statusCode to refused.errorCode)
        assertEquals(VerificationStatus.NOT_VERIFIED, VerificationStatusStore.status.value.status)
    }
}
