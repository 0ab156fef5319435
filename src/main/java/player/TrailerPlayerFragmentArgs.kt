package player

import android.os.Bundle
import androidx.navigation.NavArgs
import com.bratebex.network.dto.VPProduct

/**
 * Navigation arguments of the TV trailer player: the title ("product"), how it is bought
 * ("buyType", a BuyType ordinal) and whether it plays from the beginning ("startFromBeginning").
 */
data class TrailerPlayerFragmentArgs(
    val product: VPProduct,
    val buyType: Int,
    val startFromBeginning: Boolean = false,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("product", product)
        putInt("buyType", buyType)
        putBoolean("startFromBeginning", startFromBeginning)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TrailerPlayerFragmentArgs {
            bundle.classLoader = TrailerPlayerFragmentArgs::class.java.classLoader
            val product = bundle.getParcelable<VPProduct>("product")
                ?: throw IllegalArgumentException("Required argument \"product\" is missing")
            return TrailerPlayerFragmentArgs(product, bundle.getInt("buyType"), bundle.getBoolean("startFromBeginning"))
        }
    }
}
