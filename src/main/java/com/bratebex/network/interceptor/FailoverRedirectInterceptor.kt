/*
 * Resends a request to a failover host when its first response calls for it. Once getFailOverUrl
 * yields a URL, the simulation flag is re-read and, for a candidate host, a failover status closes
 * the response and replays the request with only the host swapped; an active flag makes every
 * status count as 503. onUrlChange hears only flips of the candidate state.
 */
package com.bratebex.network.interceptor

import Xb.FlagReader
import Xb.SimulationFlag

import com.bratebex.network.utils.FailOverHelper

import app.logging2.Logger

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import java.net.URI

class FailoverRedirectInterceptor(
    private val getFailOverUrl: () -> String?,
    private val simulationFlag: SimulationFlag,
    private val onUrlChange: (hasFailed: Boolean) -> Unit,
) : Interceptor {
    /**
     * Starts false, so a first healthy response stays silent and only a first failure notifies.
     */
    private var lastFailOverState = false
    @Volatile
    private var mockFailOver = false

    init {
        fetchFailOverFlag()
    }

    @Synchronized
    private fun fetchFailOverFlag() {
        val flags = FlagReader.read(simulationFlag)
        if (flags != null && flags.value == "on") {
            // The payload is only decoded to report a malformed flag; the mock is switched on either way
            flags.decodePayload<Map<String, Any?>> { exception -> onFlagException(exception) }
            mockFailOver = true
        } else {
            mockFailOver = false
        }
    }

    private fun onFlagException(exception: Exception) {
        mockFailOver = false
        Logger.logException(
            "::: exception getting flag " + simulationFlag.experiment + " - exception: " + exception,
            exception,
        )
    }

    private fun Request.newRequestWith(newUrl: String): Request {
        return this.newBuilder()
            .url(updateHost(newUrl))
            .build()
    }

    private fun Request.updateHost(newUrl: String): HttpUrl {
        return url.newBuilder()
            .host(newUrl)
            .build()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var response = chain.proceed(chain.request())
        // Without a failover URL the response passes through with no flag read or callback.
        val failOverUrl = getFailOverUrl() ?: return response

        fetchFailOverFlag()
        val request = response.request
        val isFailoverCandidate = FailOverHelper.isFailOverCandidate(request.url.host)
        if (!FailOverHelper.isFailOverCode(if (mockFailOver) 503 else response.code)) {
            if (isFailoverCandidate) {
                updateFailOverCallbackOnlyWhenStateIsActuallyChange(false)
            }
            return response
        }

        if (isFailoverCandidate) {
            updateFailOverCallbackOnlyWhenStateIsActuallyChange(true)
            // OkHttp refuses to proceed again while the earlier response is still open.
            response.close()

            // Only the host is taken; scheme, port, path and query stay from the original request,
            // and a URL with no host yields an empty one.
            val hostUrl = URI.create(failOverUrl).host
            response = chain.proceed(request.newRequestWith(hostUrl ?: ""))
        }

        return response
    }

    @Synchronized
    private fun updateFailOverCallbackOnlyWhenStateIsActuallyChange(newState: Boolean) {
        if (newState == lastFailOverState) return
        onUrlChange(newState)
        lastFailOverState = newState
    }
}
