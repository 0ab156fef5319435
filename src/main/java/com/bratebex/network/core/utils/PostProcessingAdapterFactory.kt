/*
 * Wraps Gson's normal adapter for every PostProcessable type. Each object is read as usual, then
 * has postProcess called before it is returned, while writing passes straight through. A failure
 * in either reading or postProcess is logged at verbose level with the reader and then rethrown.
 */
package com.bratebex.network.core.utils

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import app.logging2.AppLog

public class PostProcessingAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (!PostProcessable::class.java.isAssignableFrom(type.rawType)) {
            return null // this class only serializes 'PostProcessable' instances
        }

        // getDelegateAdapter skips this factory, so the delegate is the adapter Gson would
        // otherwise use and reading does not loop back into this wrapper.
        val delegate = gson.getDelegateAdapter(this, type)

        return object : TypeAdapter<T>() {
            override fun read(`in`: JsonReader): T {
                return try {
                    val data = delegate.read(`in`)
                    (data as PostProcessable).postProcess()
                    data
                } catch (e: Exception) {
                    AppLog.verbose("While read(), in:[${`in`}]", e)
                    throw e
                } as T
            }

            override fun write(out: JsonWriter, value: T) {
                delegate.write(out, value)
            }
        }
    }
}
