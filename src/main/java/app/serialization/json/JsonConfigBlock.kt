/*
 * Sets the kotlinx.serialization Json builder to encode default values, parse leniently, accept
 * structured map keys and special floats, and print compactly.
 */
package app.serialization.json

import kotlinx.serialization.json.JsonBuilder

/** Configuration applied to the default Json instance. */
class JsonConfigBlock : Function1<JsonBuilder, Unit> {
    override fun invoke(builder: JsonBuilder) {
        builder.encodeDefaults = true
        builder.isLenient = true
        builder.allowStructuredMapKeys = true
        builder.allowSpecialFloatingPointValues = true
        builder.prettyPrint = false
    }
}
