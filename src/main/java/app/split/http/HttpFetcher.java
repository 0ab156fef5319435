/*
 * Declares a fetch driven by a parameter map and an optional header map that returns a plain
 * Object or throws HttpFetcherException.
 */
package app.split.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.split.android.client.service.http.HttpFetcherException;

import java.util.HashMap;

public interface HttpFetcher<T> {
    Object fetch(@NonNull HashMap parameters, @Nullable HashMap headers) throws HttpFetcherException;
}
