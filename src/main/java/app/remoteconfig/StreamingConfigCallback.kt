package app.remoteconfig

import app.config.RemoteConfigTask
import app.player8.StreamingConfiguration
import net.zalnotia.json.JsonSerializers

class StreamingConfigCallback(val repository: RemoteConfigTask) : (Boolean) -> Unit {

    /**
     * The handled flag is not read; an empty cached string keeps the current configuration.
     */
    override fun invoke(handled: Boolean) {
        val jsonStr = repository.cachedConfigJson()
        if (jsonStr.isNotEmpty()) {
            StreamingConfigHolder.config = JsonSerializers.json.decodeFromString(StreamingConfiguration.serializer(), jsonStr)
        }
    }
}
