/*
 * Same steps as ConfigLoadCallback: ignores its Boolean and decodes a non-empty
 * streaming_remote_configs_v1 string into StreamingConfigHolder.config. An empty string leaves the
 * old value.
 */
package app.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.player8.StreamingConfiguration
import net.zalnotia.json.JsonSerializers

class StreamingConfigCallback(val repository: FirebaseRemoteConfig) : (Boolean) -> Unit {

    override fun invoke(handled: Boolean) {
        val jsonStr = repository.getString("streaming_remote_configs_v1")
        if (jsonStr.isNotEmpty()) {
            StreamingConfigHolder.config = JsonSerializers.converterSerializer.decodeFromString(StreamingConfiguration.serializer(), jsonStr)
        }
    }
}
