/*
 * Package-private raw Gson TypeAdapter over Object: read consumes the next complete JSON value
 * from the reader through Streams.parse, and write first asks the value for its class, so a null
 * value throws there.
 */
package com.bratebex.network.core.utils;

import com.google.gson.TypeAdapter;
import com.google.gson.internal.Streams;

import java.io.IOException;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

class RuntimeTypeAdapter extends TypeAdapter {

    @Override
    public final Object read(JsonReader in) throws IOException {
        Streams.parse(in);
        // Fails with a NullPointerException.
        throw null;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        value.getClass();
        // Fails with a NullPointerException.
        throw null;
    }
}
