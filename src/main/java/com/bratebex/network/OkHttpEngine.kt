/*
 * Wraps an OkHttpClient with two ways to run a request: enqueue it with a callback, or run it on
 * the calling thread.
 */
package com.bratebex.network

import app.logging2.Logger
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class OkHttpEngine(val client: OkHttpClient) {
    fun executeAsynchronously(request: Request, callback: Callback) {
        client.newCall(request).enqueue(callback)
    }

    /**
     * Blocks until a response arrives. An IOException is logged and gives null, so callers must
     * null-check and close any Response they get.
     */
    fun executeSynchronously(request: Request): Response? {
        var response: Response? = null
        try {
            response = client.newCall(request).execute()
        } catch (e: IOException) {
            Logger.logException(e)
        }
        return response
    }
}
