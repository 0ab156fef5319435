/*
 * Kind 0 adds a JSON Content-Type header to the default request unless one is present. Other kinds
 * return CategoriesState.genresViewed instead of Unit.
 */
package app.setup

import app.categories.CategoriesState
import io.ktor.client.plugins.DefaultRequest
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders

class DefaultRequestConfigurer(
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val requestBuilder = p1 as DefaultRequest.DefaultRequestBuilder
                val key = HttpHeaders.ContentType
                val value = ContentType.Application.Json.toString()
                val headers = requestBuilder.headers
                // The check keeps an already set Content-Type from gaining a second value.
                if (!headers.contains(key)) {
                    headers.append(key, value)
                }
            }
            else -> {
                val state = p1 as CategoriesState
                return state.genresViewed
            }
        }
        return Unit
    }
}
