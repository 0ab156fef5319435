/*
 * Carries the continue-watching overlay's product through a Bundle under the key "cwProduct", in
 * both directions.
 */
package homescreen

import android.os.Bundle
import androidx.navigation.NavArgs
import com.bratebex.network.dto.VPProduct

/** Navigation arguments of the TV continue-watching overlay: its title ("cwProduct"). */
data class CwActionsFragmentArgs(val cwProduct: VPProduct? = null) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("cwProduct", cwProduct) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CwActionsFragmentArgs {
            // Setting the class loader first lets getParcelable rebuild VPProduct, which the
            // Bundle's default loader may not find.
            bundle.classLoader = CwActionsFragmentArgs::class.java.classLoader
            return CwActionsFragmentArgs(bundle.getParcelable("cwProduct"))
        }
    }
}
