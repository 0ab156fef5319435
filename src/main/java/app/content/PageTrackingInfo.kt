/*
 * Immutable tracking values for a page; @JvmOverloads lets Java callers omit trailing arguments,
 * which default to null.
 */
package app.content

data class PageTrackingInfo @JvmOverloads constructor(
    val type: String? = null,
    val id: String? = null,
    val title: String? = null
)
