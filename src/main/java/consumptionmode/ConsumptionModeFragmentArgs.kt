/*
 * Carries the consumption-mode item between navigation and the fragment by packing it into a
 * Bundle under one key. toBundle and fromBundle use the same literal key, so they must change
 * together.
 */
package consumptionmode

import android.os.Bundle
import androidx.navigation.NavArgs
import com.bratebex.android.features.consumptionmode.data.ConsumptionModeFragmentArgsItem

/** Navigation arguments of the TV consumption-mode notice: its texts, under "consumptionMode". */
data class ConsumptionModeFragmentArgs(val consumptionModeItem: ConsumptionModeFragmentArgsItem) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("consumptionMode", consumptionModeItem) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConsumptionModeFragmentArgs {
            // Sets the class loader so the Parcelable item can be unmarshalled as the app's class.
            bundle.classLoader = ConsumptionModeFragmentArgs::class.java.classLoader
            // A missing or null item fails with IllegalArgumentException instead of producing args
            // without an item.
            val item = bundle.getParcelable<ConsumptionModeFragmentArgsItem>("consumptionMode")
                ?: throw IllegalArgumentException("Required argument \"consumptionMode\" is missing")
            return ConsumptionModeFragmentArgs(item)
        }
    }
}
