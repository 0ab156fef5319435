package featureflags

import net.zalnotia.json.JsonSerializers
import com.bratebex.featureflags.flags.RemoteConfig
import featureflags.split.SplitFactoryBuilder
import app.flag.FlagStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

object FeatureFlagManager {
    private val json = JsonSerializers.converterSerializer

    internal var store: SplitFactoryBuilder? = null

    /** Makes [store] the flag source and reports its start-up, LOADING first (see FlagInitJob). */
    internal fun initialize(store: SplitFactoryBuilder, attributes: Map<String, Any>?): Flow<FlagStatus> =
        flow { FlagInitJob(store, attributes).start(this) }

    /** Passes the user's performance consent on to the flag SDK; without a store it is not kept. */
    fun setConsent(enabled: Boolean) {
        store?.factory?.setUserConsent(enabled)
    }

    /**
     * Returns null while no store is set, its client is not ready, or no treatment comes back.
     */
    fun evaluate(flag: RemoteConfig): FeatureFlagResult? {
        return when {
            store?.client?.isReady == true -> {
                val result = store?.client?.getTreatmentWithConfig(flag.experiment, emptyMap())
                result?.let {
                    FeatureFlagResult(
                        variant = result.treatment(),
                        config = result.config(),
                        json = JsonSerializers.converterSerializer
                    ).also { evaluated[flag.experiment] = it }
                }
            }

            else -> null
        }
    }

    /** The last result of each flag evaluated so far, by experiment name. */
    private val evaluated = java.util.concurrent.ConcurrentHashMap<String, FeatureFlagResult>()

    /**
     * The experiments the app has evaluated, with the variant each gave; null while the client is
     * not ready. Nothing is evaluated here, so reading it records no impression.
     */
    fun activeExperiments(): Map<String, FeatureFlagResult>? =
        if (store?.client?.isReady == true) HashMap(evaluated) else null

    /**
     * Only the exact variant "on" counts as enabled; a null result gives false.
     */
    fun isEnabled(flag: RemoteConfig): Boolean {
        val variant = evaluate(flag)
        return variant?.variant == "on"
    }
}
