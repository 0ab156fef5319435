/*
 * Runs the given prebuilt request on the supplied engine, returning a nullable Response.
 */
package api

import network.NetworkEngine
import okhttp3.Request
import okhttp3.Response

suspend fun TechnotificationRequest(client: NetworkEngine, request: Request): Response? {
    return client.executeSynchronously(request)
}
