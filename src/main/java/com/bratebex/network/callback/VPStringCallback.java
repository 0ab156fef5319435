/*
 * Turns an OkHttp callback into a single onResult hook. A successful response body is read into a
 * String using the configured charset. Failures and unsuccessful responses still reach onResult,
 * with the stored result, which stays null unless a successful response filled it.
 */
package com.bratebex.network.callback;

import androidx.annotation.Nullable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import utils.StreamUtils;

/**
 * A basic http request callback that handles converting the response body to a String.
 */
public abstract class VPStringCallback implements Callback {

    @Nullable private final String mEncoding;
    @Nullable private String mResult;

    public VPStringCallback(@Nullable final String encoding) {
        mEncoding = encoding;
        mResult = null;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        onResult(null, mResult);
    }

    @Override
    public void onResponse(final Call call, final Response response) throws IOException {
        // Only successful responses are read; otherwise mResult is left unchanged and the response
        // is still passed on.
        if (response != null && response.isSuccessful()) {
            final InputStream stream = response.body().byteStream();
            // A null encoding falls back to the platform default, while an unknown name makes
            // Charset.forName throw before onResult runs.
            final Charset encoding = mEncoding != null ? Charset.forName(mEncoding) : Charset.defaultCharset();
            mResult = StreamUtils.readStream(stream, encoding);
        }
        onResult(response, mResult);
    }

    public abstract void onResult(Response response, String result);
}
