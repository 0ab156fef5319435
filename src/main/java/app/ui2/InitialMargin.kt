/*
 * Holds a view's four margins in left, top, right, bottom order.
 */
package app.ui2

data class InitialMargin(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int
)
