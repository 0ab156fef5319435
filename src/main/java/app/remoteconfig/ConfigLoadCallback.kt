package app.remoteconfig

import app.config.RemoteConfigTask
import app.player8.StreamingConfiguration
import net.zalnotia.json.JsonSerializers

/**
 * Reads the cached JSON rather than the fetch result, so the handled flag is never consulted.
 */
class ConfigLoadCallback(val repository: RemoteConfigTask) : (Boolean) -> Unit {

    override fun invoke(handled: Boolean) {
        val jsonStr = repository.cachedConfigJson()
        // An empty cached string leaves the previous configuration in place.
        if (jsonStr.isNotEmpty()) {
            StreamingConfigHolder.config = JsonSerializers.json.decodeFromString(StreamingConfiguration.serializer(), jsonStr)
        }
    }
}
