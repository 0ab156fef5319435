package app.remoteconfig

import app.config.ConfigUpdate
import app.config.ConfigUpdateListener
import app.config.RemoteConfigTask
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException

class RemoteConfigListener(val repository: RemoteConfigTask) : ConfigUpdateListener {

    override fun onError(error: FirebaseRemoteConfigException) {
        // no-op
    }

    override fun onUpdate(configUpdate: ConfigUpdate) {
        // Refetches only when the streaming config key changed; updates to other keys are ignored.
        if (configUpdate.updatedKeys.contains("streaming_remote_configs_v1")) {
            val callback = ConfigLoadCallback(repository)
            // The success flag is unused; the callback decodes whatever is cached afterwards.
            repository.fetchConfig().addOnSuccessListener(callback::invoke)
        }
    }
}
