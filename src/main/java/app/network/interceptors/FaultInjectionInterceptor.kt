package app.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response
class FaultInjectionInterceptor : Interceptor {

    // Turns the response into a 404 for the last part of each ten-second window.
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // The seconds value modulo 10 is 0 to 9, and the threshold works out to 10.0, so these
        // constants never choose the 404 branch.
        return if ( (System.currentTimeMillis() - 0L) / 1000 % 10 >= 10.0 - (0 / 10) ) {
            val newResponse = response.newBuilder()
            // The rewritten response reuses the original body and headers and only changes the
            // code.
            newResponse.body(response.body)
            newResponse.code(404)
            newResponse.build()
        } else {
            response
        }
    }
}
