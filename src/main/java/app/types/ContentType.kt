/*
 * Lists the content kinds, each with the text stored for it.
 */
package app.types

enum class ContentType(val stringValue: String) {
    MOVIE("MOVIE"),
    EPISODE("EPISODE"),
}
