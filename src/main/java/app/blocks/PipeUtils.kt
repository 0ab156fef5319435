/*
 * Adds a trailing " | " separator to non-empty strings that lack one.
 */
package app.blocks

fun appendPipe(string: String): String {
    return when {
        string.isNotEmpty() && string.contains(" | ").not() -> "$string | "
        else -> string
    }
}
