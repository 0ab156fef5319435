package com.bratebex.network.core.utils

import Mg.h
import cg.G_2
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import r8.a_2
import java.lang.reflect.Type

class DenvelopingConverter(
        internal val gson: Gson
) : h.a_2() {

    /**
     * Only methods annotated with EnvelopePayload use this converter. Returning null leaves other
     * methods to the next converter factory.
     */
    override fun responseBodyConverter(
            type: Type,
            annotations: Array<out Annotation>,
            retrofit: Mg.G_2
    ): h<G_2, *>? {
        val payloadName = getPayloadName(annotations)
        payloadName ?: return null
        val payloadAdapter = gson.getAdapter(TypeToken.get(type))

        return h { body -> convertEnvelope(payloadName, payloadAdapter, body) }
    }

    private fun getPayloadName(annotations: Array<out Annotation>): String? {
        return annotations.asSequence()
                .filterIsInstance<EnvelopePayload>()
                .map { it.value }
                .firstOrNull()
    }

    /**
     * Top-level fields are read in order and all except payloadName are skipped. That field is
     * parsed with the adapter. If it is absent the result is null. The body is closed in both
     * cases.
     */
    private fun convertEnvelope(
            payloadName: String,
            payloadAdapter: TypeAdapter<*>,
            body: G_2
    ): Any? = body.use {
        a_2(body.charStream()).use { reader ->
            reader.b_4 = gson.k
            reader.b()
            while (reader.k()) {
                val contextName = reader.t()
                if (payloadName == contextName) {
                    return payloadAdapter.read(reader)
                } else {
                    reader.Y()
                }
            }
        }
        null
    }
}
