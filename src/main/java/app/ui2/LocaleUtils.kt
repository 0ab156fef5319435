/*
 * Fills a URI template's language variable from the device locale, and joins nullable string lists
 * into paths.
 */
package app.ui2

import com.damnhandy.uri.template.UriTemplate
import java.util.Locale

fun expandLanguage(s: String): String {
    return UriTemplate.expandPartial(
        s,
        mapOf(
            "language" to Locale.getDefault().language
        )
    )
}

fun joinOrDefault(separator: String, defaultValue: String, list: List<String?>?): String {
    // Null elements become empty, so ["a", null, "b"] with "/" gives "a//b".
    return if (list.isNullOrEmpty()) defaultValue else list.joinToString(separator = separator) { it.orEmpty() }
}

fun joinPath(list: List<String?>?): String {
    return joinOrDefault("/", "", list)
}
