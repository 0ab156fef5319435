package com.bratebex.network.core.utils

import cg.F_2
import cg.u_2
import cg.v_2
import java.util.Collections

class ClientSupportInterceptor : v_2 {

    override fun intercept(chain: v_2.a_2): F_2 {
        var request = chain.p()

        // Only urls whose d part contains a match of CONTENT_URL_REGEX get the clientSupport
        // parameter.
        if (request.a
            .d
            .contains(CONTENT_URL_REGEX)
        ) {
            val originalUrl = request.a
            val urlBuilder = originalUrl.f()
            // query names and values alternate in this list
            val queryNamesAndValues = originalUrl.g
            val queryParameterNames: Set<String> = if (queryNamesAndValues == null) {
                emptySet()
            } else {
                val result = LinkedHashSet<String>()
                for (index in 0 until queryNamesAndValues.size step 2) {
                    result.add(queryNamesAndValues[index]!!)
                }
                Collections.unmodifiableSet(result)
            }
            // An existing clientSupport value is always replaced by the full list, so exactly one
            // clientSupport pair remains.
            if (queryParameterNames.contains(CLIENT_SUPPORT_PARAM)) {
                // remove old value and set it again
                val all = Params.getAll()
                if (urlBuilder.g != null) {
                    // The name is encoded the same way as the stored names so the comparison below
                    // matches.
                    val canonicalName = u_2.b_2.a(
                        CLIENT_SUPPORT_PARAM, 0, CLIENT_SUPPORT_PARAM.length,
                        " !\"#\$&'(),/:;<=>?@[]\\^`{|}~", false, false, true, false, null
                    )
                    // Pairs are walked from the end so that removing one does not shift indexes
                    // still to be visited. The value is removed before its name.
                    for (index in urlBuilder.g!!.size - 2 downTo 0 step 2) {
                        if (canonicalName == urlBuilder.g!![index]) {
                            urlBuilder.g!!.removeAt(index + 1)
                            urlBuilder.g!!.removeAt(index)
                            // An emptied list becomes null, the same as a url with no query.
                            if (urlBuilder.g!!.isEmpty()) {
                                urlBuilder.g = null
                                break
                            }
                        }
                    }
                }
                urlBuilder.a(CLIENT_SUPPORT_PARAM, all)
            } else {
                urlBuilder.a(CLIENT_SUPPORT_PARAM, Params.getAll())
            }

            val requestBuilder = request.c()
            requestBuilder.a = urlBuilder.b()
            request = requestBuilder.b()
        }

        return chain.b(request)
    }

    enum class Params(val param: String) {
        FeatureBoxCollection(param = "featurebox-collection"),
        SoltaDor(param = "short-clips");

        companion object {
            /**
             * This gives "featurebox-collection,short-clips". The order follows the enum, and
             * every constant added here is sent.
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
        val CONTENT_URL_REGEX = "content.*\\.bratebex".toRegex()
    }
}
