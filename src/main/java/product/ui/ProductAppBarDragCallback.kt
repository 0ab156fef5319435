/*
 * Lets the user drag the app bar only while the product page is not yet loaded.
 */
package product.ui

import com.google.android.material.appbar.AppBarLayout

internal class ProductAppBarDragCallback(private val pageFragment: ProductFragment) : AppBarLayout.Behavior.DragCallback() {
  override fun canDrag(appBarLayout: AppBarLayout): Boolean = !pageFragment.isLoaded
}
