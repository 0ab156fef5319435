/*
 * Converts a finished Retrofit Response into Result.Ok, Result.Error or Result.Exception, and
 * catches anything thrown while reading it.
 */
package com.bratebex.network.general

import retrofit2.HttpException
import retrofit2.Response
import java.net.HttpURLConnection

/**
 * Extension function to turn a Retrofit Response<> into a Result
 */
suspend fun <T : Any> Response<T>.awaitResult(): Result<T> {
    return try {
        val isOk = isSuccessful
        val response = raw()
        when {
            isOk ->
                when (val body = body()) {
                    null -> {
                        // For a successful reply without a body, code 200 gives an "Body is empty"
                        // result, while another success code such as 204 gives a
                        // NullPointerException result.
                        if (code() == HttpURLConnection.HTTP_OK)
                            Result.Exception(Exception("Body is empty"))
                        else
                            Result.Exception(NullPointerException("Response body is null"))
                    }
                    else -> Result.Ok(body, response)
                }
            else -> {
                Result.Error(HttpException(this), response)
            }
        }
    } catch (e: Throwable) {
        Result.Exception(e)
    }

}
