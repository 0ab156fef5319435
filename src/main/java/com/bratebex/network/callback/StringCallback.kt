/*
 * Adapts OkHttp's callback to one onResult hook that gets the response and its body read as UTF-8
 * text; a transport failure arrives with a null response.
 */
package com.bratebex.network.callback

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import java.io.IOException

abstract class StringCallback : Callback {
    private var result: String? = null

    abstract fun onResult(response: Response?, result: String?)

    override fun onFailure(call: Call, e: IOException) {
        onResult(null, result)
    }

    override fun onResponse(call: Call, response: Response) {
        // Only a successful response's body is read; otherwise result keeps its earlier value,
        // which is null unless an earlier call set it.
        if (response.isSuccessful) {
            result = response.body
                ?.byteStream()
                ?.bufferedReader(Charsets.UTF_8)
                ?.use {
                    it.readText()
                }
        }

        onResult(response, result)
    }
}
