package com.bratebex.network.core.utils

import cg.F_2
import cg.v_2
import com.bratebex.network.features.login.UserInfo
import useragent.UserAgentProvider

/**
 * Adds the preferred profile id, the JSON content type, the token header and both user-agent
 * headers to every request.
 */
class AuthenticationsInterceptor : v_2 {

    override fun intercept(chain: v_2.a_2): F_2 {
        val originalRequest = chain.p()
        val authorizedUrl = originalRequest.a
        val requestBuilder = originalRequest.c()
        // Add the profileId as a URL query parameter when the url has no value for it yet.
        if (UserInfo.isPreferredProfileSelected()) {
            var profileIdValue: String? = null
            // query names and values alternate in this list
            val queryNamesAndValues = authorizedUrl.g
            if (queryNamesAndValues != null) {
                // Names sit at even indexes and their values at the next odd index, so the loop
                // steps by two.
                for (index in 0 until queryNamesAndValues.size step 2) {
                    if (PROFILE_ID_QUERY_PARAM_KEY == queryNamesAndValues[index]) {
                        profileIdValue = queryNamesAndValues[index + 1]
                        break
                    }
                }
            }
            // A profileId already in the url is kept even if it differs from the preferred one. A
            // url without one gets it appended.
            if (profileIdValue == null) {
                val newUrl = authorizedUrl.f()
                newUrl.a(PROFILE_ID_QUERY_PARAM_KEY, UserInfo.preferredProfileId)
                requestBuilder.a = newUrl.b()
            }
        }

        requestBuilder.a(CONTENT_TYPE, APPLICATION_JSON)
        // The token is sent under the "MTG-AT " scheme. For example, "Authorization: MTG-AT
        // <token>".
        requestBuilder.a(AUTHORIZATION, MTG_AT_SPACE + UserInfo.accessToken)
        requestBuilder.c.g(X_USER_AGENT)
        requestBuilder.c.g(USER_AGENT)
        // Both user-agent headers carry the same provider value.
        requestBuilder.a(USER_AGENT, UserAgentProvider.getUserAgent())
        requestBuilder.a(X_USER_AGENT, UserAgentProvider.getUserAgent())
        return chain.b(requestBuilder.b())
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
