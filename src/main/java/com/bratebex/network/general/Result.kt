package com.bratebex.network.general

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
