/*
 * Executes the caller's prebuilt page request on the given engine and returns the nullable
 * Response as is.
 */
package api

import network.NetworkEngine
import okhttp3.Request
import okhttp3.Response

/**
 * Processes get page request
 */
class PageCoroutine(
    private val client: NetworkEngine,
    private val request: Request
) {
    suspend operator fun invoke(): Response? {
        return client.executeSynchronously(request)
    }
}
