package com.bratebex.network.core.utils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RuntimeTypeAdapterFactory<T> implements TypeAdapterFactory {

    @Override
    public final <R> TypeAdapter<R> create(Gson gson, TypeToken<R> type) {

        Class<?> rawType = type.getRawType();

        if (rawType == null) {
            Map<String, TypeAdapter<?>> labelToDelegate = new LinkedHashMap<>();
            Map<Class<?>, TypeAdapter<?>> typeToDelegate = new LinkedHashMap<>();

            // Fails with a NullPointerException.
            throw null;
        }

        // Returning null tells Gson this factory does not handle the type, so Gson moves on to its
        // next factory.
        return null;
    }
}
