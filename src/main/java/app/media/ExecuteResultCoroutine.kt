/*
 * Builds a RealInterceptorChain over the loader's registered interceptors, starting at index 0,
 * and suspends until the chain's proceed returns a result.
 */
package app.media

import coil3.intercept.RealInterceptorChain
import coil3.request.ImageRequest
import coil3.size.Size

/**
 * Runs the interceptor chain of [imageLoader] for [request] and returns its result.
 */
class ExecuteResultCoroutine(
    private val request: ImageRequest,
    private val imageLoader: RealImageLoader,
    private val size: Size,
    private val requestContext: RequestContext,
    private val target: Target?,
) {
    suspend fun execute(): Any {
        val interceptors = imageLoader.components.interceptors
        // The request is passed as both the initial and the current request. The last argument is
        // true only when a target was given.
        val chain = RealInterceptorChain(
            request,
            interceptors,
            0,
            request,
            size,
            requestContext,
            target != null,
        )
        return chain.proceed()
    }
}
