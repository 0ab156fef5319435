/*
 * Gson factory that handles only the exact registered base class: registerSubtype fills two
 * mirrored maps, and create turns them into a per-label and a per-class table of delegate
 * adapters. Reading parses the whole object into a tree, picks the delegate by the string value of
 * the label field and hands it the tree. Writing picks the delegate by the value's runtime class
 * and adds the label unless maintainType is set. Delegates are looked up when create runs, so
 * subtypes registered afterwards are absent from adapters already returned.
 */
package com.bratebex.network.core.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads and writes a base type whose subclass is named by a label in one of its fields
 * (typeFieldName). With maintainType the label field stays in the object, so the subclass can read
 * it too.
 */
public final class RuntimeTypeAdapterFactory<T> implements TypeAdapterFactory {
    private final Class<?> baseType;
    private final String typeFieldName;
    private final boolean maintainType;
    /**
     * Kept in step with subtypeToLabel by registerSubtype; insertion order fixes the order in
     * which create resolves delegates.
     */
    private final Map<String, Class<?>> labelToSubtype = new LinkedHashMap<>();
    private final Map<Class<?>, String> subtypeToLabel = new LinkedHashMap<>();

    private RuntimeTypeAdapterFactory(Class<?> baseType, String typeFieldName, boolean maintainType) {
        if (typeFieldName == null || baseType == null) {
            throw new NullPointerException();
        }
        this.baseType = baseType;
        this.typeFieldName = typeFieldName;
        this.maintainType = maintainType;
    }

    public static <T> RuntimeTypeAdapterFactory<T> of(Class<T> baseType, String typeFieldName, boolean maintainType) {
        return new RuntimeTypeAdapterFactory<>(baseType, typeFieldName, maintainType);
    }

    /**
     * A label or a subtype may be registered only once.
     */
    public RuntimeTypeAdapterFactory<T> registerSubtype(Class<? extends T> type, String label) {
        if (type == null || label == null) {
            throw new NullPointerException();
        }
        // Both maps are checked before either is written, so a rejected call leaves them
        // unchanged; registering A as "a" and then B as "a" throws here.
        if (subtypeToLabel.containsKey(type) || labelToSubtype.containsKey(label)) {
            throw new IllegalArgumentException("types and labels must be unique");
        }
        labelToSubtype.put(label, type);
        subtypeToLabel.put(type, label);
        return this;
    }

    @Override
    public final <R> TypeAdapter<R> create(Gson gson, TypeToken<R> type) {

        Class<?> rawType = type.getRawType();

        // Exact class match: a token for a subclass or for any other type falls through to the
        // null return.
        if (rawType == baseType) {
            final Map<String, TypeAdapter<?>> labelToDelegate = new LinkedHashMap<>();
            final Map<Class<?>, TypeAdapter<?>> typeToDelegate = new LinkedHashMap<>();
            for (Map.Entry<String, Class<?>> entry : labelToSubtype.entrySet()) {
                // getDelegateAdapter skips this factory, so registering the base class itself as a
                // subtype does not loop back into this adapter.
                TypeAdapter<?> delegate = gson.getDelegateAdapter(this, TypeToken.get(entry.getValue()));
                labelToDelegate.put(entry.getKey(), delegate);
                typeToDelegate.put(entry.getValue(), delegate);
            }

            return new TypeAdapter<R>() {
                @Override
                public R read(JsonReader in) throws IOException {
                    JsonElement jsonElement = Streams.parse(in);
                    // get keeps the label in the tree for the subtype's delegate, while remove
                    // strips it first; a missing field yields null either way.
                    JsonElement labelJsonElement = maintainType
                            ? jsonElement.getAsJsonObject().get(typeFieldName)
                            : jsonElement.getAsJsonObject().remove(typeFieldName);
                    if (labelJsonElement == null) {
                        throw new JsonParseException("cannot deserialize " + baseType
                                + " because it does not define a field named " + typeFieldName);
                    }
                    // A numeric label such as 3 is read as "3" and matches a registration under
                    // that string.
                    String label = labelJsonElement.getAsString();
                    @SuppressWarnings("unchecked")
                    TypeAdapter<R> delegate = (TypeAdapter<R>) labelToDelegate.get(label);
                    if (delegate == null) {
                        throw new JsonParseException("cannot deserialize " + baseType + " subtype named "
                                + label + "; did you forget to register a subtype?");
                    }
                    return delegate.fromJsonTree(jsonElement);
                }

                @Override
                public void write(JsonWriter out, R value) throws IOException {
                    // Exact runtime class, not assignability, so an unregistered subclass of a
                    // registered subtype is rejected; nullSafe below handles null values before
                    // this runs.
                    Class<?> srcType = value.getClass();
                    String label = subtypeToLabel.get(srcType);
                    @SuppressWarnings("unchecked")
                    TypeAdapter<R> delegate = (TypeAdapter<R>) typeToDelegate.get(srcType);
                    if (delegate == null) {
                        throw new JsonParseException("cannot serialize " + srcType.getName()
                                + "; did you forget to register a subtype?");
                    }
                    JsonObject jsonObject = delegate.toJsonTree(value).getAsJsonObject();
                    // No label is added on this path, so the subtype's own fields must supply it.
                    if (maintainType) {
                        Streams.write(jsonObject, out);
                        return;
                    }
                    // A fresh object puts the label first: with typeFieldName "type", label
                    // "circle" and delegate output {"r":2}, the result is {"type":"circle","r":2}.
                    JsonObject clone = new JsonObject();
                    if (jsonObject.has(typeFieldName)) {
                        throw new JsonParseException("cannot serialize " + srcType.getName()
                                + " because it already defines a field named " + typeFieldName);
                    }
                    clone.add(typeFieldName, new JsonPrimitive(label));
                    for (Map.Entry<String, JsonElement> e : jsonObject.entrySet()) {
                        clone.add(e.getKey(), e.getValue());
                    }
                    Streams.write(clone, out);
                }
            }.nullSafe();
        }

        // null tells Gson this factory does not handle the requested type.
        return null;
    }
}
