package com.bratebex.network.interceptors;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import com.google.gson.Gson;
import com.bratebex.network.features.login.AuthenticationResponseError;
import com.bratebex.networkV2.api.VPGsonCreator;

import java.util.regex.Pattern;

public class HttpErrorCodeInterceptor implements Interceptor {
    /**
     * The body is an AuthenticationResponseError with code 1429, status 429 and success false,
     * serialized with the Gson from VPGsonCreator.
     */
    private static String getHttpErrorCodeJsonResponse() {
        AuthenticationResponseError authenticationResponseError = new AuthenticationResponseError(1429);
        authenticationResponseError.setStatusCode(429);
        authenticationResponseError.setSuccess(false);
        return ((Gson) VPGsonCreator.INSTANCE.getValue()).toJson(authenticationResponseError);
    }

    @Override
    public Response intercept(Interceptor.a_2 chain) {
        // The request always proceeds unchanged; only the response that comes back is examined.
        Response responseMetaProceed = chain.b(chain.p());
        // A 429 response gets its body replaced by a JSON authentication error.
        if (responseMetaProceed.d == 429) {
            Response.a_2 builderNewBuilder = responseMetaProceed.d();
            Pattern pattern = MediaType.d;
            // A new body is built on every 429 and typed application/json.
            builderNewBuilder.g = ResponseBody.create(MediaType.a_2.b("application/json"), getHttpErrorCodeJsonResponse());
            responseMetaProceed = builderNewBuilder.a();
        }
        return responseMetaProceed;
    }
}
