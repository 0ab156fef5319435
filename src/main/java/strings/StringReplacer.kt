package strings

import java.util.Locale

/**
 * String helpers of the screens and tracking: capitalizing display names and labels, and replacing
 * text.
 */
object StringReplacer {
    /** The text with its first letter in title case: "måndag" gives "Måndag". */
    @JvmStatic
    fun capitalize(text: String): String = text.replaceFirstChar { it.titlecase(Locale.getDefault()) }

    /** A page type or section name as a tracking label: "category" gives "Category". */
    @JvmStatic
    fun sanitize(text: String): String = capitalize(text)

    @JvmStatic
    fun replace(text: String, oldValue: String, newValue: String, ignoreCase: Boolean): String =
        text.replace(oldValue, newValue, ignoreCase)
}
