/*
 * Sends one value to a fixed endpoint. record turns the value into a string with the supplied
 * RequestSerializer and POSTs it to the target URI through the HttpClient. Any failure is reported
 * as an HttpRecorderException carrying that URI, and the response body is never read.
 */
package app.split.http;

import androidx.annotation.NonNull;

import io.split.android.client.network.HttpClient;
import io.split.android.client.network.HttpException;
import io.split.android.client.network.HttpMethod;
import io.split.android.client.network.HttpResponse;
import io.split.android.client.service.http.HttpRecorderException;

import java.net.URI;
import java.util.Objects;

public final class HttpRecorder<T> {
    public final HttpClient client;
    public final URI target;
    public final RequestSerializer<T> requestSerializer;

    public HttpRecorder(@NonNull HttpClient httpClient, @NonNull URI target, @NonNull RequestSerializer<T> requestSerializer) {
        // Only the client is checked for null, and target and serializer are stored as given.
        Objects.requireNonNull(httpClient);
        this.client = httpClient;
        this.target = target;
        this.requestSerializer = requestSerializer;
    }

    public final void record(@NonNull T data) throws HttpRecorderException {
        URI uri = this.target;
        Objects.requireNonNull(data);
        // Serializing runs before the try, so an exception from serialize reaches the caller
        // unwrapped.
        String postBody = this.requestSerializer.serialize(data);

        try {
            HttpResponse response = this.client.request(uri, HttpMethod.POST, postBody).execute();
            // When the response is no success, its http status is reported as the status code.
            if (!response.isSuccess()) {
                int statusCode = response.getHttpStatus();
                throw new HttpRecorderException(uri.toString(), "http return code " + statusCode, Integer.valueOf(statusCode));
            }
        } catch (HttpException e) {
            throw new HttpRecorderException(uri.toString(), e.getLocalizedMessage(), e.getStatusCode());
        } catch (HttpRecorderException e) {
            // This rethrows the status-carrying exception from the check above as is, so the
            // generic catch cannot rewrap it and drop its status code.
            throw e;
        } catch (Exception e) {
            // Any other failure is wrapped without a status code.
            throw new HttpRecorderException(uri.toString(), e.getLocalizedMessage());
        }
    }
}
