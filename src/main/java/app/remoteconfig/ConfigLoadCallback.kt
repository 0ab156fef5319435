/*
 * Ignores its Boolean and reads the streaming_remote_configs_v1 Remote Config string. A non-empty
 * value is decoded into StreamingConfigHolder.config; an empty one keeps the previous config.
 */
package app.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.player8.StreamingConfiguration
import net.zalnotia.json.JsonSerializers

class ConfigLoadCallback(val repository: FirebaseRemoteConfig) : (Boolean) -> Unit {

    override fun invoke(handled: Boolean) {
        val jsonStr = repository.getString("streaming_remote_configs_v1")
        if (jsonStr.isNotEmpty()) {
            StreamingConfigHolder.config = JsonSerializers.converterSerializer.decodeFromString(StreamingConfiguration.serializer(), jsonStr)
        }
    }
}
