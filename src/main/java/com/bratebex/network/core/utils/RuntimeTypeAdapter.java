package com.bratebex.network.core.utils;

import com.google.gson.TypeAdapter;
import com.google.gson.internal.z_2;

import java.io.IOException;

import com.google.gson.stream.JsonWriter;
/**
 * Both reading and writing always end in an exception, so this adapter never returns or writes a
 * value.
 */
class RuntimeTypeAdapter extends TypeAdapter {

    @Override
    public final Object b(z5.a_2 in) throws IOException {
        z_2.a(in);
        // Fails with a NullPointerException.
        throw null;
    }

    @Override
    public final void c(JsonWriter out, Object value) throws IOException {
        value.getClass();
        // Fails with a NullPointerException.
        throw null;
    }
}
