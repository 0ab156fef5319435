/*
 * Holds a view's four paddings in left, top, right, bottom order.
 */
package app.ui2

data class InitialPadding(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int
)
