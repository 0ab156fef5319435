/*
 * Logs a warning with the URL and status code when a response is unsuccessful, then closes the
 * response; a failure with no response does nothing.
 */
package com.bratebex.network.callback

import okhttp3.Response

import app.logging2.Logger

class VPDefaultCallback(private val url: String) : VPRawCallback() {
    override fun onResult(response: Response?) {
        response?.use {
            if (!it.isSuccessful) {
                Logger.warn("Request to $url failed with code ${it.code}", null)
            }
        }
    }
}
