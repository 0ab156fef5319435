package com.bratebex.network.general

import okhttp3.Response

/**
 * This interface is used for all results that carry the raw HTTP response.
 */
interface ResponseResult {
    /**
     * The raw HTTP response
     */
    val response: Response
}
