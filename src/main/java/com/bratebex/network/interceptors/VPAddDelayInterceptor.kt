package com.bratebex.network.interceptors

import app.logging2.Logger

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor that allow the app to add a delays to all requests.
 */
class VPAddDelayInterceptor : Interceptor {

    /**
     * Milliseconds slept before each request; zero means no pause, and negative values make
     * Thread.sleep throw.
     */
    var delay: Long = 0

    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            Logger.log(TAG, "Sleeping $delay ms during request.")
            Thread.sleep(delay)
        } catch (e: InterruptedException) {
            // ToDo Do we need to do something here ?
        }
        return chain.proceed(chain.request())
    }

    companion object {

        private const val TAG = "VPAddDelayInterceptor"
    }
}
