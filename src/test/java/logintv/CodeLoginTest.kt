/*
 * Checks CodeLoginViewModel, built by the program's view model component, against a backend that
 * refuses every request with 400. Setting a four-character code starts the login. The test waits
 * for the login to leave Loading and expects an Error state, then expects the input to be cleared.
 */
package logintv

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.injection.FragmentComponentImpl
import app.injection.ViewModelComponentImpl
import network.CannedResponses
import network.InProcessProgram
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testenv.idleUntil

/** Approve a TV by code: a refused code (the approved one: CodeLoginSheetTest). */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [InProcessProgram.SANDBOX])
class CodeLoginTest {

    /** The code screen's view model as the program's view model component builds it. */
    private fun viewModel(backend: CannedResponses): CodeLoginViewModel {
        val component = InProcessProgram.start(backend)
        return ViewModelComponentImpl(component, FragmentComponentImpl(component), SavedStateHandle())
            .loginViewModel.get() as CodeLoginViewModel
    }

    @Test
    fun aRefusedCodeShowsAnErrorAndClearsTheInput() {
        val viewModel = viewModel(CannedResponses(400, """{"success":false,"message":"bad code"}"""))

        viewModel.codeInput.value = "ZZ99"
        // idleUntil runs the main looper until the state is no longer Loading, so the refused
        // answer has been handled.
        idleUntil { viewModel.loginStateFlow.value != LoginState.Loading }
        assertEquals(LoginState.Error(), viewModel.loginStateFlow.value)
        // The input is expected to be cleared once the main looper has run the work still pending
        // after the error.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", viewModel.codeInputFlow.value)
    }
}
