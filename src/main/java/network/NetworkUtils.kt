package network

import app.logging2.AppLog
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException

/**
 * Any exception from apiCall except cancellation, which is rethrown, becomes NetworkResult.Error
 * holding an IOException with errorMessage as its message and the original as its cause.
 */
suspend fun <T : Any> safeApiCall(
    apiCall: suspend () -> NetworkResult<T>,
    errorMessage: String,
    extraData: Map<String, String>
): NetworkResult<T> {
    return try {
        apiCall()
    } catch (e: Exception) {
        // Timeouts, cancellation and unknown hosts are logged only at verbose level; everything
        // else is logged as an error with extraData.
        when (e) {
            is SocketTimeoutException,
            is TimeoutException,
            is CancellationException,
            is UnknownHostException -> {
                AppLog.verbose(errorMessage, e)
            }
            else -> {
                AppLog.log(
                    AppLog.Severity.ERROR,
                    null,
                    errorMessage,
                    e,
                    extraData
                )
            }
        }
        if (e is CancellationException) throw e
        NetworkResult.Error(IOException(errorMessage, e)) // Wrap the exception into a suitable type
    }
}
