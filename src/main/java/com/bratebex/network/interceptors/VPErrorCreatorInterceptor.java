/*
 * Lets responses through unchanged until setErrorRate is called. After that, responses that arrive
 * in certain seconds have their status changed to 404, while their original body and other fields
 * are kept.
 */
package com.bratebex.network.interceptors;

import okhttp3.Response;
import okhttp3.Interceptor;
public class VPErrorCreatorInterceptor implements Interceptor {
    private int mErrorRate;
    private long mStartTime;

    @Override
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Response responseMetaProceed = chain.proceed(chain.request());
        if (!shouldReturnError()) {
            return responseMetaProceed;
        }
        Response.Builder builderNewBuilder = responseMetaProceed.newBuilder();
        builderNewBuilder.body(responseMetaProceed.body());
        builderNewBuilder.code(404);
        return builderNewBuilder.build();
    }

    // Fails during the last seconds of every ten-second period, more of them the higher the error rate.
    private boolean shouldReturnError() {
        // The division is integer division. For example, rate 35 gives 3, so the threshold is 7.0
        // and seconds 7, 8 and 9 of each period fail. Rate 0 never fails, and rate 100 always
        // does.
        if (((System.currentTimeMillis() - this.mStartTime) / 1000) % 10 < 10.0d - (this.mErrorRate / 10)) {
            return false;
        }
        return true;
    }

    public void setErrorRate(int errorRate) {
        this.mStartTime = System.currentTimeMillis();
        // Clamps the rate to 0..100 and restarts the ten-second period from this call.
        this.mErrorRate = Math.min(Math.max(0, errorRate), 100);
    }
}
