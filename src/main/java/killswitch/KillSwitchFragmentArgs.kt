/*
 * Passes the kill switch item to its screen as a navigation argument. toBundle stores it as a
 * parcelable under one key, and fromBundle reads it back and fails when it is absent.
 */
package killswitch

import android.os.Bundle
import androidx.navigation.NavArgs
import com.bratebex.network.features.killswitch.models.KillSwitchItem

/**
 * Navigation arguments of KillSwitchFragment: the kill switch to show, under "killSwitchItem".
 */
data class KillSwitchFragmentArgs(val killSwitchItem: KillSwitchItem) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("killSwitchItem", killSwitchItem) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): KillSwitchFragmentArgs {
            // Set before reading, so the KillSwitchItem parcelable can be rebuilt with this app's
            // classes.
            bundle.classLoader = KillSwitchFragmentArgs::class.java.classLoader
            val item = bundle.getParcelable<KillSwitchItem>("killSwitchItem")
                ?: throw IllegalArgumentException("Required argument \"killSwitchItem\" is missing")
            return KillSwitchFragmentArgs(item)
        }
    }
}
