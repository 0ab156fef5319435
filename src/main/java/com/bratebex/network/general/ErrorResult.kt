package com.bratebex.network.general

/**
 * This interface is used for all responses that are of 'Error' type.
 * The Error type means that the call was done successfully, we've got
 * a response from the backend, but the response's code is not a successful one.
 */
interface ErrorResult {
    /**
     * the exception
     */
    val exception: Throwable
}
