package com.bratebex.network.ktorfit

import http.ServerResponse

class KtorfitHttpException(
    @Transient val response: ServerResponse,
    val bodyText: String,
) : RuntimeException() {

    /**
     * A 404 status with body "x" gives "HTTP 404 x".
     */
    override val message: String
        get() = "HTTP ${response.status().code} $bodyText"
}
