/*
 * Converts between Coil's network types and OkHttp's: responses and headers go into Coil form, and
 * Coil requests become OkHttp requests with their bodies read fully into memory.
 */
package app.network.okhttp

import coil3.network.NetworkHeaders
import coil3.network.NetworkRequest
import coil3.network.NetworkRequestBody
import coil3.network.NetworkResponse
import coil3.network.NetworkResponseBody
import okhttp3.Headers
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import okio.ByteString

/**
 * The body is handed over as its streaming source, not read. A missing body gives a null response
 * body, and the raw Response is passed along last.
 */
internal fun Response.toNetworkResponse(): NetworkResponse =
    NetworkResponse(
        code,
        sentRequestAtMillis,
        receivedResponseAtMillis,
        headers.toNetworkHeaders(),
        body?.source()?.let(::NetworkResponseBody),
        this,
    )

internal fun Headers.toNetworkHeaders(): NetworkHeaders =
    NetworkHeaders.Builder().also {
        // Repeated header names are added once per value, so multi-valued headers are kept.
        forEach { (key, value) -> it.add(key, value) }
    }.build()


internal suspend fun NetworkRequest.toRequest(): Request =
    Request.Builder()
        .url(url)
        .method(method, body?.readByteString()?.toRequestBody())
        .headers(
            Headers.Builder().also {
                // Each name can map to several values, and each value is added as its own header
                // line.
                headers.asMap().forEach { (name, values) ->
                    values
                        .forEach { value -> it.add(name, value) }
                }
            }.build(),
        ).build()

/**
 * Writes the whole body into an in-memory buffer, then reads back all of its bytes.
 */
private suspend fun NetworkRequestBody.readByteString(): ByteString =
    Buffer().also { writeTo(it) }.let { it.readByteString(it.size) }
