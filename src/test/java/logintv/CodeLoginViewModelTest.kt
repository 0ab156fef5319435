package logintv

import android.os.Looper
import com.bratebex.network.features.login.AuthCheckResponse
import com.bratebex.network.features.login.AuthenticationResult
import com.bratebex.network.features.login.DeviceAuthResponse
import com.bratebex.network.features.login.LoginRemoteDataSource
import com.bratebex.network.features.login.LoginRepository
import com.bratebex.network.features.login.LoginService
import com.bratebex.network.features.login.PortabilityResponse
import com.bratebex.network.features.login.TvLoginResponse
import dispatchers.AppDispatchers
import java.nio.file.Files
import okhttp3.Cache
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Response

/** Approve a TV by code: a four-character code typed on the phone is sent to the login API. */
@RunWith(RobolectricTestRunner::class)
class CodeLoginViewModelTest {

    private val sentCodes = mutableListOf<String>()

    private fun viewModel(answer: Response<TvLoginResponse>) = CodeLoginViewModel(
        LoginRepository(
            LoginRemoteDataSource(object : LoginService {
                override suspend fun codeLogin(code: String) = answer.also { sentCodes.add(code) }
                override suspend fun portabilityCheck(url: String): Response<PortabilityResponse> = error(url)
                override suspend fun loginUser(url: String, password: String): Response<AuthenticationResult> = error(url)
                override suspend fun persistentLoginUser(url: String): Response<AuthenticationResult> = error(url)
                override suspend fun deviceAuthorization(url: String): Response<DeviceAuthResponse> = error(url)
                override suspend fun authorizationCheck(url: String): Response<AuthCheckResponse> = error(url)
            }),
            AppDispatchers(),
            Cache(Files.createTempDirectory("http").toFile(), 1024L)
        )
    )

    private fun CodeLoginViewModel.settledState(): LoginState {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = loginState.value
            if (state != LoginState.Default && state != LoginState.Loading) return state
            Thread.sleep(10)
        }
        return loginState.value
    }

    @Test
    fun aCompleteCodeLogsTheTvIn() {
        val viewModel = viewModel(Response.success(TvLoginResponse(true, null, "Living room")))
        viewModel.codeInput.value = "AB1"
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), sentCodes)

        viewModel.codeInput.value = "AB12"
        assertEquals(LoginState.Success("Living room"), viewModel.settledState())
        assertEquals(listOf("AB12"), sentCodes)
    }

    @Test
    fun aRefusedCodeShowsTheErrorAndClearsTheInput() {
        val viewModel = viewModel(Response.error(401, "{}".toResponseBody()))
        viewModel.codeInput.value = "ZZ99"
        assertEquals(LoginState.Error(), viewModel.settledState())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", viewModel.codeInput.value)
    }
}
