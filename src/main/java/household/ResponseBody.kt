/*
 * Buffers an HTTP response body into a byte array and returns it with the status code, content
 * type and body channel.
 */
package household

import http.BinaryResponse
import http.HttpResponseData
import io.ktor.utils.io.readRemaining
import kotlinx.io.readByteArray

const val DEFAULT_LIMIT: Int = 0

// Reads the whole body channel into memory
public suspend fun HttpResponseData.readResponseBytes(): BinaryResponse {
    val bytes = body.channel.readRemaining().readByteArray()
    return BinaryResponse(
        statusCode, contentType,
        body, bytes
    )
}
