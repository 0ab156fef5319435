// Stand-in for the DataDome bot-protection SDK's OkHttp interceptor (vendor SDK, not served by any
// registry): requests pass through unchanged, and no response is ever answered with a captcha.
package co.datadome.sdk;

import android.app.Application;

import java.io.IOException;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.Response;

/** The interceptor that guards the app's requests with the given configuration. */
public final class DataDomeInterceptor implements Interceptor {

    private final Application application;
    private final DataDomeSDK.Builder config;

    public DataDomeInterceptor(Application application, DataDomeSDK.Builder config) {
        this.application = application;
        this.config = config;
    }

    /** The cookie jar to use with this interceptor: without the SDK's own cookie, the app's jar. */
    public CookieJar getDataDomeCookieJar(CookieJar cookieJar) {
        return cookieJar;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
