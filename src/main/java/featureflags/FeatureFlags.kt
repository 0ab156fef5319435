package featureflags

import android.content.Context
import com.bratebex.utility.feature_toggling.FeatureFlag
import com.bratebex.utility.feature_toggling.VPFeatureToggling

/**
 * The feature flags that the player screens read with a context: each is the remote toggle of its
 * [FeatureFlag] key, with the debug override that [VPFeatureToggling] applies.
 */
class FeatureFlags private constructor() {
    /** Shows the player's zoom (fit/fill) menu item. */
    val zoomEnabled: Boolean
        get() = VPFeatureToggling.isFeatureEnabled(FeatureFlag.ZOOM)

    /** Gives a playback's stream DTO a Gallup stream session id (the Gallup A/B test). */
    fun isGallupAbtestEnabled(): Boolean = VPFeatureToggling.isFeatureEnabled(FeatureFlag.GALLUP_ABTEST)

    companion object {
        private val instance = FeatureFlags()

        @JvmStatic
        fun getInstance(context: Context): FeatureFlags = instance
    }
}
