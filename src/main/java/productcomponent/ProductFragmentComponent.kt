package productcomponent

import com.bratebex.android.features.product.ui.ProductFragment

/** Injects ProductFragment's members; its Hilt_ base calls it on the first attach. */
interface ProductFragmentComponent {
    fun inject(fragment: ProductFragment)
}
