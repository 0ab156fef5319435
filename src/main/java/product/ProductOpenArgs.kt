package product

import android.os.Bundle
import androidx.navigation.NavArgs
import com.bratebex.network.dto.VPProduct

/**
 * Navigation arguments of a TV product page: the product to open, under "product".
 */
data class ProductOpenArgs(val product: VPProduct) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("product", product) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductOpenArgs {
            bundle.classLoader = ProductOpenArgs::class.java.classLoader
            val product = bundle.getParcelable<VPProduct>("product")
                ?: throw IllegalArgumentException("Required argument \"product\" is missing")
            return ProductOpenArgs(product)
        }
    }
}
