/*
 * Exception for a failed HTTP call; status 404 with body "missing" gives the message "HTTP 404
 * missing".
 */
package com.bratebex.network.ktorfit

import io.ktor.client.statement.HttpResponse

class KtorfitHttpException(
    @Transient val response: HttpResponse,
    val bodyText: String,
) : RuntimeException() {

    override val message: String
        get() = "HTTP ${response.status.value} $bodyText"
}
