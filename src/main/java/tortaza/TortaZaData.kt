/*
 * Pairs an untyped uid with a content position in milliseconds.
 */
package tortaza

data class TortaZaData(
    val uid: Any,
    val contentPositionMs: Long
)
