package logintv

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.injection.FragmentComponentImpl
import app.injection.ViewModelComponentImpl
import kotlinx.coroutines.flow.StateFlow
import network.CannedResponses
import network.InProcessProgram
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Approve a TV by code: a complete code typed on the phone is posted, and the answer shown. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [InProcessProgram.SANDBOX])
class CodeLoginTest {

    /** The code screen's view model as the program's view model component builds it. */
    private fun viewModel(backend: CannedResponses): CodeLoginViewModel {
        val component = InProcessProgram.start(backend)
        return ViewModelComponentImpl(component, FragmentComponentImpl(component), SavedStateHandle())
            .loginViewModel.get() as CodeLoginViewModel
    }

    private fun StateFlow<LoginState>.settled(): LoginState {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (value != LoginState.Loading) return value
            Thread.sleep(10)
        }
        return value
    }

    @Test
    fun aCompleteCodeApprovesTheTv() {
        val backend = CannedResponses(200, """{"success":true,"message":"ok","deviceName":"Living room TV"}""")
        val viewModel = viewModel(backend)

        // Three characters are not a code yet.
        viewModel.codeInput.value = "AB1"
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LoginState.Default, viewModel.loginStateFlow.value)
        assertTrue(backend.requests.isEmpty())

        viewModel.codeInput.value = "AB12"
        assertEquals(LoginState.Success("Living room TV"), viewModel.loginStateFlow.settled())
        val sent = backend.requests.single()
        assertEquals("POST", sent.method)
        assertEquals("tv_login", sent.url.pathSegments.last())
        assertEquals("code=AB12", Buffer().also { sent.body!!.writeTo(it) }.readUtf8())
    }

    @Test
    fun aRefusedCodeShowsAnErrorAndClearsTheInput() {
        val viewModel = viewModel(CannedResponses(400, """{"success":false,"message":"bad code"}"""))

        viewModel.codeInput.value = "ZZ99"
        assertEquals(LoginState.Error(), viewModel.loginStateFlow.settled())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", viewModel.codeInputFlow.value)
    }
}
