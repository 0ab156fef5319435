/*
 * Reports whether the item with the given key is in the grid's visible items right now.
 */
package app.categories

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState

class KeyVisibilityCheck(
    private val gridState: LazyStaggeredGridState,
    private val key: Any?
) : () -> Boolean {
    override fun invoke(): Boolean =
        gridState.layoutInfo.visibleItemsInfo.any { it.key == key }
}
