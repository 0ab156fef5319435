package strings

/**
 * Joins its parts into one string as written, a null part reading "null".
 */
object Formatter {
    fun join(vararg parts: Any?): String = parts.joinToString("")
}
