package product.ui

import androidx.core.os.bundleOf
import com.bratebex.android.vc2.model.VPProduct
import kotlin.jvm.internal.Ref

// Selects the callback by kind: 0 shows the download quality sheet, any other kind stores the value in the reference.
public class ProductActionLambda(
    @JvmField public val target: Any,
    @JvmField public val kind: Int
) : (Any?) -> Unit {

    /**
     * Both casts are unchecked at runtime: a wrong target or value type throws ClassCastException.
     */
    public override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val product = value as VPProduct
                val dialog = DownloadQualityBottomSheet()
                dialog.arguments = bundleOf("arg_product" to product)
                // The tag is the dialog's class simple name; target must be a ProductFragment.
                dialog.show(
                    (target as ProductFragment).childFragmentManager,
                    DownloadQualityBottomSheet::class.java.simpleName
                )
            }
            else -> {
                // Any non-zero kind needs an ObjectRef target.
                @Suppress("UNCHECKED_CAST")
                (target as Ref.ObjectRef<Any?>).element = value
            }
        }
    }
}
