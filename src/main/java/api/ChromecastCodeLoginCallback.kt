package api

import app.network2.ResponseCallback
import app.gson.AsyncResponseCallback
import com.bratebex.android.chromecast.dto.VPCodeLoginLinkResponse
import com.bratebex.android.vc2.fragment.authentication.util.VPAuthenticationError
import okhttp3.Response
import java.io.IOException

/**
 * Forwards every received response to the listener, with ApiResponse given both the code-login
 * link type and the authentication error type to parse into; a failed request reaches it as an
 * empty ApiResponse.
 */
class ChromecastCodeLoginCallback(private val listener: AsyncResponseCallback<VPCodeLoginLinkResponse?, VPAuthenticationError>) :
    ResponseCallback {
    override fun onFailure(e: IOException) {
        listener.onAsyncResponse(ApiResponse())
    }

    @Throws(IOException::class)
    override fun onResponse(response: Response) {
        listener.onAsyncResponse(
            ApiResponse(
                response,
                VPCodeLoginLinkResponse::class.java,
                VPAuthenticationError::class.java
            )
        )
    }
}
