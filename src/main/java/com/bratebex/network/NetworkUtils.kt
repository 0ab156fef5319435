package com.bratebex.network

import app.logging2.Logger
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException

/**
 * Turns any Exception thrown by call, except cancellation, which is rethrown, into Result.Error
 * wrapping an IOException with errorMessage and the cause; results that call returns pass through
 * unchanged.
 */
suspend fun <T : Any> safeApiCall(call: suspend () -> Result<T>, errorMessage: String): Result<T> {
    return try {
        call()
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        // Building extras must not throw from inside the catch; if it fails, the error is logged
        // with empty extras.
        val extras = try {
            hashMapOf(
                "errorMessage" to errorMessage,
                "call" to call.toString(),
                "exception" to e.toString(),
            )
        } catch (e: Exception) {
            hashMapOf<String, String>()
        }
        // Timeouts are returned as errors without being logged.
        if (e !is SocketTimeoutException && e !is TimeoutException) {
            Logger.log(
                Logger.Level.ERROR,
                "safeApiCall() failed",
                e,
                extras,
            )
        }
        Result.Error(IOException(errorMessage, e))
    }
}

/**
 * Same handling as safeApiCall, but the original exception goes on Resource.error unwrapped, with
 * errorType 0.
 */
suspend fun <T : Any> safeResourceApiCall(
    call: suspend () -> Resource<T>,
    errorMessage: String,
): Resource<T> =
    try {
        call()
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        val extras = try {
            hashMapOf(
                "errorMessage" to errorMessage,
                "call" to call.toString(),
                "exception" to e.toString(),
            )
        } catch (e: Exception) {
            hashMapOf<String, String>()
        }
        // Timeouts are returned as errors without being logged.
        if (e !is SocketTimeoutException && e !is TimeoutException) {
            Logger.log(
                Logger.Level.ERROR,
                "safeResourceApiCall() failed",
                e,
                extras,
            )
        }
        Resource.error<T>(errorMessage, exception = e)
    }
