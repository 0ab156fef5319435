/*
 * Turns a response string into a value, or throws HttpResponseParserException.
 */
package app.split.http;

import io.split.android.client.service.http.HttpResponseParserException;

public interface ResponseParser<T> {
    T parse(String response) throws HttpResponseParserException;
}
