/*
 * Holds one shared Gson instance for the network layer, plus adapters for dates and loosely typed
 * integers. GsonProvider creates the instance on first use, and every helper here reuses it, so
 * all JSON goes through the same configuration. The nested converters write Joda DateTime values
 * as ISO dates or as full ISO date-times, and they read empty strings back as null.
 */
package com.bratebex.networkV2.api

import app.gson.GsonProvider
import app.logging2.AppLog
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.lang.reflect.Type
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

object VPGsonCreator {
    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls still build only one
     * Gson.
     */
    @JvmField
    val gsonLazy: Lazy<Gson> = lazy(GsonProvider())

    @JvmStatic
    fun getGson(): Gson =
        gsonLazy.value

    @JvmStatic
    fun <T> fromJson(json: JsonElement, type: Class<T>): T =
        getGson().fromJson(json, type)

    @JvmStatic
    fun fromJsonString(type: Class<*>, json: String): Any? =
        getGson().fromJson(json, type)

    @JvmStatic
    fun toJson(value: Any?): String =
        getGson().toJson(value)

    /**
     * Only the calendar date is written, so any time of day and zone on the DateTime are dropped
     * when serializing.
     */
    class DateConverter : JsonDeserializer<DateTime?>, JsonSerializer<DateTime> {
        override fun serialize(src: DateTime, typeOfSrc: Type, context: JsonSerializationContext): JsonElement? =
            JsonPrimitive(ISODateTimeFormat.date().print(src))

        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): DateTime? {
            val jsonString = json.asString
            // An empty string maps to null instead of a parse error; any other text that does not
            // match the format makes Joda throw.
            return if (jsonString.isEmpty()) null
            else ISODateTimeFormat.date().parseDateTime(jsonString)
        }
    }


    class DateTimeConverter : JsonDeserializer<DateTime?>, JsonSerializer<DateTime> {
        override fun serialize(src: DateTime, typeOfSrc: Type, context: JsonSerializationContext): JsonElement? =
            JsonPrimitive(ISODateTimeFormat.dateTime().print(src))

        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): DateTime? {
            val jsonString = json.asString
            return if (jsonString.isEmpty()) null
            else ISODateTimeFormat.dateTime().parseDateTime(jsonString)
        }
    }

    /**
     * nextString also accepts numeric tokens, so both 42 and "42" read as 42; text such as "4.5"
     * or "abc" is logged and read as -1.
     */
    class IntAdapter : TypeAdapter<Int?>() {

        override fun read(reader: JsonReader): Int? = if (reader.peek() === JsonToken.NULL) {
            reader.nextNull()
            null
        } else {
            val intString = reader.nextString()
            try {
                intString.toInt()
            }
            catch (e: NumberFormatException){
                AppLog.error("While parsing int value", e)
                -1
            }
        }

        override fun write(writer: JsonWriter, value: Int?) {
            if (value == null)
                writer.nullValue()
            else
                writer.value(value)
        }
    }
}
