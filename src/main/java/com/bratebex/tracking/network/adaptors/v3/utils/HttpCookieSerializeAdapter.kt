/*
 * Converts java.net.HttpCookie values to and from Gson JSON objects that use fixed keys for the
 * cookie's attributes. Serialization writes name, value, domain and path as strings, and writes
 * the flag, age and version fields as primitives. Deserialization reads those same keys back and
 * rebuilds a cookie. The two methods share no state, so one instance can handle both directions.
 */
package com.bratebex.tracking.network.adaptors.v3.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.net.HttpCookie

/**
 * The keys that serialize writes are exactly the keys that deserialize reads, so output from one
 * is valid input to the other.
 */
class HttpCookieSerializeAdapter : JsonDeserializer<HttpCookie?>, JsonSerializer<HttpCookie?> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): HttpCookie? {
        // This stays null when no JSON element is given, so a null input produces a null cookie
        // rather than an error.
        var httpCookieItem: HttpCookie? = null
        if (json != null) {
            val jsonObject = json.asJsonObject

            // Every field but an unset domain or path is expected to be present in the serialized cookie
            val name = jsonObject.get("name").asString
            val value = jsonObject.get("value").asString
            // serialize stores a null domain through addProperty as JSON null. The takeUnless step
            // turns that JsonNull, or a missing key, into a null domain instead of calling
            // asString on it.
            val domain = jsonObject.get("domain")?.takeUnless { it.isJsonNull }?.asString
            val path = jsonObject.get("path")?.takeUnless { it.isJsonNull }?.asString
            val httpOnly = jsonObject.get("httpOnly").asBoolean
            val secure = jsonObject.get("secure").asBoolean
            val toDiscard = jsonObject.get("toDiscard").asBoolean
            val maxAge = jsonObject.get("maxAge").asLong
            // The version is applied through HttpCookie's setter, which accepts only 0 or 1. Any
            // other stored number throws IllegalArgumentException.
            val version = jsonObject.get("version").asInt

            // The constructor checks the cookie name first. The attributes set afterwards then
            // overwrite the constructor's defaults; for example, its version of 1 is replaced by a
            // stored 0.
            httpCookieItem = HttpCookie(name, value).apply {
                this.domain = domain
                this.path = path
                this.isHttpOnly = httpOnly
                this.secure = secure
                this.discard = toDiscard
                this.maxAge = maxAge
                this.version = version
            }

        }
        return httpCookieItem
    }

    override fun serialize(
        httpCookie: HttpCookie?,
        typeOfT: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        val serializedObject = JsonObject()
        // A null cookie produces an empty JsonObject. Reading that object back fails, because
        // deserialize needs the name key.
        if (httpCookie != null) {
            serializedObject.addProperty(
                "name",
                httpCookie.name
            )
            serializedObject.addProperty(
                "value",
                httpCookie.value
            )
            serializedObject.addProperty(
                "domain",
                httpCookie.domain
            )
            serializedObject.addProperty(
                "path",
                httpCookie.path
            )
            serializedObject.add(
                "httpOnly",
                JsonPrimitive(
                    httpCookie.isHttpOnly
                )
            )
            serializedObject.add(
                "secure",
                JsonPrimitive(
                    httpCookie.secure
                )
            )
            serializedObject.add(
                "toDiscard",
                JsonPrimitive(
                    httpCookie.discard
                )
            )
            // An unspecified max age of -1 is stored as -1 and restored unchanged, so the cookie
            // keeps its session behaviour rather than expiring.
            serializedObject.add(
                "maxAge",
                JsonPrimitive(
                    httpCookie.maxAge
                )
            )
            serializedObject.add(
                "version",
                JsonPrimitive(
                    httpCookie.version
                )
            )
        }
        return serializedObject
    }
}
