/*
 * Sends each request on through the OkHttp chain. If the server answers with status 429, it
 * rebuilds the response with a JSON body that describes an authentication error, and the status
 * stays 429. Every other response is returned as received.
 */
package com.bratebex.network.interceptors;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import com.bratebex.network.features.login.AuthenticationResponseError;
import com.bratebex.networkV2.api.VPGsonCreator;

public class HttpErrorCodeInterceptor implements Interceptor {
    /**
     * Builds the replacement body by serializing an AuthenticationResponseError with the shared
     * Gson from VPGsonCreator. The error is built with code 1429, status 429 and success false.
     */
    private static String getHttpErrorCodeJsonResponse() {
        AuthenticationResponseError authenticationResponseError = new AuthenticationResponseError(1429);
        authenticationResponseError.setStatusCode(429);
        authenticationResponseError.setSuccess(false);
        return VPGsonCreator.getGson().toJson(authenticationResponseError);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Response responseMetaProceed = chain.proceed(chain.request());
        // A 429 response gets its body replaced by a JSON authentication error.
        if (responseMetaProceed.code() == 429) {
            Response.Builder builderNewBuilder = responseMetaProceed.newBuilder();
            // Closes the old response after the builder has copied it, which releases its body
            // before the builder's body is replaced below.
            responseMetaProceed.close();
            builderNewBuilder.body(ResponseBody.create(MediaType.get("application/json"), getHttpErrorCodeJsonResponse()));
            responseMetaProceed = builderNewBuilder.build();
        }
        return responseMetaProceed;
    }
}
