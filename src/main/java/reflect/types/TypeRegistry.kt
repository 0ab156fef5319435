/*
 * Declares reading a value for a named property through a DeserializationStrategy given as kClass,
 * and rendering a value as a String through a SerializationStrategy.
 */
package reflect.types

import kotlinx.serialization.DeserializationStrategy as ValueReader
import kotlinx.serialization.SerializationStrategy as ValueWriter

interface TypeRegistry {
    fun <T> resolveValue(
        kClass: ValueReader<out T>,
        propertyName: String
    ): T

    fun <T> describeValue(
        kClass: ValueWriter<in T>,
        value: T
    ): String
}
