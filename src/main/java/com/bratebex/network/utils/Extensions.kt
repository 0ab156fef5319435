/*
 * Turns a Retrofit response into a Result that succeeds only for a 2xx status with a non-null
 * body, else wraps the error-body text and HTTP code.
 */
package com.bratebex.network.utils

import com.bratebex.network.Result
import retrofit2.Response
import java.io.IOException

fun <T : Any> Response<T>.successOrError(): Result<T> {
    if (isSuccessful) {
        val body = body()
        if (body != null) {
            return Result.Success(body)
        }
    }
    return Result.Error(IOException(errorBody()?.string()), code())
}
