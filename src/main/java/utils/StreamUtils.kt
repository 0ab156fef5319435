package utils

import java.io.InputStream
import java.nio.charset.Charset

object StreamUtils {
    /**
     * Reads the stream to its end as text in the given charset, and closes it.
     */
    @JvmStatic
    fun readStream(stream: InputStream, charset: Charset): String =
        stream.bufferedReader(charset).use { it.readText() }
}
