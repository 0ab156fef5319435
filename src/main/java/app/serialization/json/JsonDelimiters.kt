package app.serialization.json

import java.nio.charset.Charset

/** Delimiter bytes for writing a JSON array in the given charset. */
internal class JsonDelimiters(charset: Charset) {
    /**
     * Each delimiter is encoded once for the charset and reused on every write.
     */
    val openBracket: ByteArray = "[".toByteArray(charset)
    val closeBracket: ByteArray = "]".toByteArray(charset)
    val comma: ByteArray = ",".toByteArray(charset)
}
