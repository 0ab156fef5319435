package com.bratebex.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor that allow the app to react to responses and try to get the wall clock time sent by
 * the server.
 */
class VPDateInterceptor(
    private val onWallClockChanged: ((String) -> Unit)?,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // A missing Date header yields an empty string, and the callback still runs on every
        // response.
        val date = response.header(HEADER_NAME_DATE, "") ?: ""
        onWallClockChanged?.invoke(date)
        return response
    }

    companion object {

        private const val HEADER_NAME_DATE = "Date"
    }
}
