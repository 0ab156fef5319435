/*
 * Adds a clientSupport query parameter listing every Params value, comma-separated, to requests
 * whose host matches CONTENT_URL_REGEX; other requests pass through unchanged.
 */
package com.bratebex.network.core.utils

import okhttp3.Response
import okhttp3.Interceptor

class ClientSupportInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        // Only urls whose host contains a match of CONTENT_URL_REGEX get the clientSupport
        // parameter.
        if (request.url
            .host
            .contains(CONTENT_URL_REGEX)
        ) {
            val originalUrl = request.url
            val urlBuilder = originalUrl.newBuilder()
            val queryParameterNames: Set<String> = originalUrl.queryParameterNames
            // Either branch leaves exactly one clientSupport value: ?clientSupport=x becomes
            // clientSupport=featurebox-collection,short-clips.
            if (queryParameterNames.contains(CLIENT_SUPPORT_PARAM)) {
                // remove old value and set it again
                val all = Params.getAll()
                urlBuilder.removeAllQueryParameters(CLIENT_SUPPORT_PARAM)
                urlBuilder.addQueryParameter(CLIENT_SUPPORT_PARAM, all)
            } else {
                urlBuilder.addQueryParameter(CLIENT_SUPPORT_PARAM, Params.getAll())
            }

            val requestBuilder = request.newBuilder()
            requestBuilder.url(urlBuilder.build())
            request = requestBuilder.build()
        }

        return chain.proceed(request)
    }

    enum class Params(val param: String) {
        FeatureBoxCollection(param = "featurebox-collection"),
        SoltaDor(param = "short-clips");

        companion object {
            /**
             * Joins in declaration order, so adding a constant extends the sent list with no other
             * change.
             */
            fun getAll(): String {
                return values().joinToString(",") {
                    it.param
                }
            }
        }
    }

    companion object {
        const val CLIENT_SUPPORT_PARAM = "clientSupport"
        /**
         * Used with contains, so the match may sit anywhere in the host: content.bratebex.com and
         * api.content-eu.bratebex.com both match, while api.bratebex.com does not.
         */
        val CONTENT_URL_REGEX = "content.*\\.bratebex".toRegex()
    }
}
