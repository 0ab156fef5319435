/*
 * Retrofit converter factory that unwraps a JSON envelope. For a function marked with
 * EnvelopePayload, it decodes only the named top-level field, using the Gson adapter for the
 * declared return type.
 */
package com.bratebex.network.core.utils

import retrofit2.Converter
import retrofit2.Retrofit
import okhttp3.ResponseBody
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class DenvelopingConverter(
        internal val gson: Gson
) : Converter.Factory() {

    override fun responseBodyConverter(
            type: Type,
            annotations: Array<out Annotation>,
            retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        val payloadName = getPayloadName(annotations)
        // Without the annotation this factory returns null, and Retrofit tries the next registered
        // converter factory.
        payloadName ?: return null
        val payloadAdapter = gson.getAdapter(TypeToken.get(type))

        return Converter { body -> convertEnvelope(payloadName, payloadAdapter, body) }
    }

    private fun getPayloadName(annotations: Array<out Annotation>): String? {
        return annotations.asSequence()
                .filterIsInstance<EnvelopePayload>()
                .map { it.value }
                .firstOrNull()
    }

    private fun convertEnvelope(
            payloadName: String,
            payloadAdapter: TypeAdapter<*>,
            body: ResponseBody
    ): Any? = body.use {
        // The reader takes the Gson's own leniency.
        gson.newJsonReader(body.charStream()).use { reader ->
            reader.beginObject()
            // With payloadName "data" and body {"meta":{},"data":[1]}, meta is skipped and [1] is
            // returned at once; use still closes the reader and body on that early return.
            while (reader.hasNext()) {
                val contextName = reader.nextName()
                if (payloadName == contextName) {
                    return payloadAdapter.read(reader)
                } else {
                    reader.skipValue()
                }
            }
        }
        // Reached when no field matches, giving null; a body that is not a JSON object makes
        // beginObject throw instead.
        null
    }
}
