/*
 * Rewrites HTTP 429 responses so that callers receive a JSON body shaped as a
 * VPAuthenticationResponseError instead of the server's original body. Every other response passes
 * through untouched.
 */
package com.bratebex.network.interceptors;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.bratebex.network.features.login.VPAuthenticationResponseError;

public class VPHttpErrorCodeInterceptor implements Interceptor {
    private static final int HTTP_RATE_LIMIT = 429;

    @Override public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());

        if (response.code() == HTTP_RATE_LIMIT) {
            // The original body is closed before it is replaced, so its underlying connection
            // resources are released rather than left open.
            response.body().close();
            response = response.newBuilder()
                    .body(ResponseBody.create(MediaType.parse("application/json"), getHttpErrorCodeJsonResponse(HTTP_RATE_LIMIT)))
                    .build();
        }

        return response;
    }

    private static String getHttpErrorCodeJsonResponse(int httpErrorCode) {

        // Only 429 builds an error object; for any other code it stays null, and Gson serializes
        // it as the text null.
        VPAuthenticationResponseError authenticationResponseError = null;

        if (httpErrorCode == HTTP_RATE_LIMIT) {
            authenticationResponseError = new VPAuthenticationResponseError(1429);
            authenticationResponseError.setStatusCode(HTTP_RATE_LIMIT);
            authenticationResponseError.setSuccess(false);
        }

        return com.bratebex.networkV2.api.VPGsonCreator.getGson().toJson(authenticationResponseError);
    }
}
