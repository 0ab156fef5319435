/*
 * Delivers each received network response to the login activity's portability listener as an
 * ApiResponse parsed into a portability result or an authentication error. IOException failures
 * are swallowed, so on failure the listener is never called.
 */
package api

import app.network2.ResponseCallback
import com.bratebex.android.vc2.activity.VPLoginActivity
import com.bratebex.android.vc2.fragment.authentication.util.VPAuthenticationError
import com.bratebex.network.features.login.PortabilityResponse
import okhttp3.Response
import java.io.IOException

class PortabilityCallback(private val listener: VPLoginActivity.PortabilityResponseListener) :
    ResponseCallback {
    override fun onFailure(e: IOException) {
        // Failures are not reported to the listener
    }

    @Throws(IOException::class)
    override fun onResponse(response: Response) {
        listener.onAsyncResponse(
            ApiResponse(
                response,
                PortabilityResponse::class.java,
                VPAuthenticationError::class.java
            )
        )
    }
}
