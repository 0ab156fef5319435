/*
 * Converts between JSON objects with optional "data" and "links" keys and
 * GetSportEventsCalendarDto, passing each value to the adapter Moshi supplies for its nested type.
 * fromJson walks the object once and records which keys appeared in a bit mask. If both keys
 * appeared it calls the primary constructor; otherwise it uses a cached reflective constructor
 * that fills defaults for the missing ones. toJson writes both keys in a fixed order.
 */
package com.bratebex.network.features.sport.events.dtos

import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetSportEventsCalendarDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetSportEventsCalendarDto>() {

    /**
     * The position in this list sets selectName's result: 0 for "data" and 1 for "links". The when
     * branches below rely on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "links")

    private val nullableDataAdapter: JsonAdapter<GetSportEventsCalendarDto.Data?> = moshi.adapter(
        GetSportEventsCalendarDto.Data::class.java,
        emptySet(),
        "data"
    )

    private val nullableLinksAdapter: JsonAdapter<GetSportEventsCalendarDto.Links?> = moshi.adapter(
        GetSportEventsCalendarDto.Links::class.java,
        emptySet(),
        "links"
    )

    @Volatile
    private var constructorRef: Constructor<GetSportEventsCalendarDto>? = null

    override fun fromJson(reader: JsonReader): GetSportEventsCalendarDto {
        var data: GetSportEventsCalendarDto.Data? = null
        var links: GetSportEventsCalendarDto.Links? = null
        // Starts with all 32 bits set, and each key read clears its own bit, so a bit still set
        // means that parameter is left to its default. Reading both keys gives -1 and ~1 and ~2 =
        // 0xfffffffc.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are dropped together with their values, so extra fields do not
                    // make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears the bit, so the property becomes null
                    // rather than its default.
                    data = nullableDataAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    links = nullableLinksAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Every field was read, so no defaults are needed
        if (mask == 0xfffffffc.toInt()) {
            return GetSportEventsCalendarDto(data, links)
        } else {
            // Example: with only "links" present the mask stays 0xfffffffd and bit 0 is set, so
            // the Kotlin default-argument constructor applies the default for data. The trailing
            // null fills the marker parameter.
            val localConstructor: Constructor<GetSportEventsCalendarDto> = this.constructorRef
                ?: GetSportEventsCalendarDto::class.java.getDeclaredConstructor(
                    GetSportEventsCalendarDto.Data::class.java,
                    GetSportEventsCalendarDto.Links::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(data, links, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, dto: GetSportEventsCalendarDto?) {
        // A null value throws NullPointerException instead of being written as JSON null, so
        // callers must wrap the adapter with nullSafe().
        Objects.requireNonNull(dto, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("data")
        nullableDataAdapter.toJson(writer, dto?.data)
        writer.name("links")
        nullableLinksAdapter.toJson(writer, dto?.links)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GetSportEventsCalendarDto)"
    }
}
