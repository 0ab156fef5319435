/*
 * Pauses each request for DELAY_MS on the calling thread, logging the pause first, and then lets
 * the request continue down the chain.
 */
package app.network.interceptors

import app.logging2.infoTagged
import okhttp3.Interceptor
import okhttp3.Response
class DelayInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            infoTagged(TAG, "Sleeping $DELAY_MS ms during request.")
            Thread.sleep(DELAY_MS)
        } catch (ignored: InterruptedException) {
        }
        return chain.proceed(chain.request())
    }

    companion object {
        private const val TAG = "VPAddDelayInterceptor"
        private const val DELAY_MS = 0L
    }
}
