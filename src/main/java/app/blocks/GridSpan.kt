/*
 * Fixed fractions of a 12-column grid, where each object returns its width in columns: full 12,
 * half 6, third 4 and quarter 3.
 */
package app.blocks

sealed class GridSpan {
    @JvmField
    val spanCount = 12

    object FullSpan : GridSpan() {
        override fun getSpanCount() = spanCount
    }

    object HalfSpan : GridSpan() {
        override fun getSpanCount() = spanCount / 2
    }

    object ThirdSpan : GridSpan() {
        override fun getSpanCount() = spanCount / 3
    }

    object QuarterSpan : GridSpan() {
        override fun getSpanCount() = spanCount / 4
    }

    abstract fun getSpanCount(): Int
}
