package com.bratebex.network.general

import retrofit2.HttpException

/**
 * The outcome of a call: Ok carries the body, Error a non-2xx response, Exception a call that
 * failed before or while it was read.
 */
sealed class Result<out T : Any> {
    class Ok<out T : Any>(val value: T, override val response: okhttp3.Response) : Result<T>(), ResponseResult

    class Error(override val exception: HttpException, override val response: okhttp3.Response) :
        Result<Nothing>(), ErrorResult, ResponseResult

    class Exception(override val exception: Throwable) : Result<Nothing>(), ErrorResult
}

/**
 * A given throwable wins over the stored exception for both failure kinds.
 */
public inline fun <T : Any> Result<T>.getOrThrow(throwable: Throwable? = null): T =
    when (this) {
        is Result.Ok -> value
        is Result.Error -> throw throwable ?: exception
        is Result.Exception -> throw throwable ?: exception
    }

public fun <T : Any> Result<T>.getOrNull(): T? = when (this) {
    is Result.Ok -> value
    else -> null
}

/**
 * Default is returned for any non-Ok result.
 */
public fun <T : Any> Result<T>.getOrDefault(default: T): T =
    getOrNull() ?: default
