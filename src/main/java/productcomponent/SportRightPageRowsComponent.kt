package productcomponent

import com.bratebex.android.features.product.ui.SportRightPageRowsFragment

/** Injects SportRightPageRowsFragment's members; its Hilt_ base calls it on the first attach. */
interface SportRightPageRowsComponent {
    fun inject(fragment: SportRightPageRowsFragment)
}
