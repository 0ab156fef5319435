/*
 * Wraps the lambda in an anonymous Call.Factory whose newCall forwards every request to it and
 * returns the resulting Call.
 */
package com.bratebex.network.core.extensions

import okhttp3.Call
import okhttp3.Request
import retrofit2.Retrofit

/**
 * A lambda-based alternative to [Retrofit.Builder.callFactory]
 */
fun Retrofit.Builder.callFactory(body: (Request) -> Call): Retrofit.Builder = callFactory(object : Call.Factory {
    override fun newCall(request: Request): Call = body(request)
})
