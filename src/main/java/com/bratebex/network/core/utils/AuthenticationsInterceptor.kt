/*
 * Adds a JSON content type, an Authorization header made from the current UserInfo access token
 * and two user-agent headers to each outgoing OkHttp request, then passes it down the chain.
 * UserInfo is read on every call, so a changed token or profile applies from the next request.
 * When a preferred profile is selected, its id is added as the profileId query parameter unless
 * the url already has one.
 */
package com.bratebex.network.core.utils

import okhttp3.Response
import okhttp3.Interceptor
import com.bratebex.network.features.login.UserInfo
import app.network.UserAgent

class AuthenticationsInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val authorizedUrl = originalRequest.url
        val requestBuilder = originalRequest.newBuilder()
        // Add the profileId as a URL query parameter when the url has no value for it yet.
        if (UserInfo.isPreferredProfileSelected()) {
            // The first value given for the name counts.
            val profileIdValue: String? = authorizedUrl.queryParameter(PROFILE_ID_QUERY_PARAM_KEY)
            // A url that already carries profileId, e.g. ?profileId=7, keeps that value; only a
            // missing one gets the preferred id.
            if (profileIdValue == null) {
                val newUrl = authorizedUrl.newBuilder()
                newUrl.addQueryParameter(PROFILE_ID_QUERY_PARAM_KEY, UserInfo.preferredProfileId)
                requestBuilder.url(newUrl.build())
            }
        }

        requestBuilder.addHeader(CONTENT_TYPE, APPLICATION_JSON)
        requestBuilder.addHeader(AUTHORIZATION, MTG_AT_SPACE + UserInfo.accessToken)
        // Both user-agent headers are removed first so each ends up with exactly one value from
        // UserAgent, replacing anything the caller set.
        requestBuilder.removeHeader(X_USER_AGENT)
        requestBuilder.removeHeader(USER_AGENT)
        requestBuilder.addHeader(USER_AGENT, UserAgent.userAgent())
        requestBuilder.addHeader(X_USER_AGENT, UserAgent.userAgent())
        return chain.proceed(requestBuilder.build())
    }

    companion object {
        const val AUTHORIZATION = "Authorization"
        const val MTG_AT_SPACE = "MTG-AT "
        private const val CONTENT_TYPE = "Content-Type"
        private const val APPLICATION_JSON = "application/json"

        private const val USER_AGENT = "User-Agent"
        private const val X_USER_AGENT = "X-User-Agent"
        private const val PROFILE_ID_QUERY_PARAM_KEY = "profileId"
    }
}
