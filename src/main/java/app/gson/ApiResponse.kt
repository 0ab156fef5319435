/*
 * Serializable API result that carries data, an error, an HTTP status and a success check.
 */
package app.gson

import java.io.Serializable

interface ApiResponse<T, E> : Serializable {
    val data: T
    val apiError: E
    val httpStatusCode: Int
    fun success(): Boolean
}
