/*
 * Receives an API response asynchronously; the response and its error may both be null.
 */
package app.gson

abstract class AsyncResponseCallback<T, E> {
    abstract fun onAsyncResponse(response: ApiResponse<T, E?>?)
}
