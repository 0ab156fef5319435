/*
 * Routes both OkHttp outcomes into one onResult hook: a received response is passed through unread
 * and unclosed, and a transport failure becomes a null response.
 */
package com.bratebex.network.callback

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import java.io.IOException

abstract class VPRawCallback : Callback {

    abstract fun onResult(response: Response?)

    override fun onFailure(call: Call, e: IOException) {
        onResult(null)
    }

    override fun onResponse(call: Call, response: Response) {
        onResult(response)
    }
}
