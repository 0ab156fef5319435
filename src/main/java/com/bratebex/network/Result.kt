/*
 * Either a successful non-null value or an Error holding an exception plus an optional status
 * code, error code and message.
 */
package com.bratebex.network

sealed class Result<out T> {
    data class Success<out T : Any>(val data: T) : Result<T>()
    data class Error(
        val exception: Exception,
        val statusCode: Int? = null,
        val errorCode: Int? = null,
        val error: String? = null,
    ) : Result<Nothing>()

    /**
     * Prints only data or exception, leaving out Error's codes and message.
     */
    override fun toString(): String = when (this) {
        is Success<*> -> "Success[data=$data]"
        is Error -> "Error[exception=$exception]"
    }
}
