/*
 * Serializes each flow value with the shared Json format and strategy and writes the bytes to the
 * output channel, separating items with commas; the bracket bytes are not written here.
 */
package app.serialization.json

import io.ktor.utils.io.a0_2
import io.ktor.utils.io.w_2
import kotlinx.coroutines.flow.FlowCollector
import reflect.types.d_2
import reflect.types.l_2
import java.nio.charset.Charset

/** Writes each emitted value as JSON, preceded by a comma after the first, and flushes the channel. */
internal class JsonStreamCollector(
    private val output: w_2,
    private val delimiters: JsonDelimiters,
    private val serializer: KotlinxJsonSerializer,
    private val strategy: d_2,
    private val charset: Charset
) : FlowCollector<Any?> {

    private var index = 0

    override suspend fun emit(value: Any?) {
        // The post-increment wraps to a negative number after Int.MAX_VALUE emits, so the next
        // emit throws instead of writing.
        val currentIndex = index++
        if (currentIndex < 0) {
            throw ArithmeticException("Index overflow has happened")
        }
        // Only index 0 skips the comma, so emitting a then b writes a,b.
        if (currentIndex > 0) {
            a0_2.b(output, delimiters.comma, delimiters.comma.size)
        }
        val json = serializer.format.b(strategy as l_2, value)
        val bytes = json.toByteArray(charset)
        a0_2.b(output, bytes, bytes.size)
        output.h()
    }
}
