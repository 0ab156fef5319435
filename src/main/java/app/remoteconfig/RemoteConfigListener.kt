/*
 * Watches Remote Config updates. When streaming_remote_configs_v1 is among the updated keys, it
 * fetches and activates the config, and on success ConfigLoadCallback decodes and stores it.
 * Updates to other keys do nothing, and errors are ignored.
 */
package app.remoteconfig

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException

class RemoteConfigListener(val repository: FirebaseRemoteConfig) : ConfigUpdateListener {

    override fun onError(error: FirebaseRemoteConfigException) {
        // no-op
    }

    override fun onUpdate(configUpdate: ConfigUpdate) {
        if (configUpdate.updatedKeys.contains("streaming_remote_configs_v1")) {
            val callback = ConfigLoadCallback(repository)
            repository.fetchAndActivate().addOnSuccessListener(callback::invoke)
        }
    }
}
