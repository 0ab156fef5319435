/*
 * Handles two separate jobs. It fires tracking beacons and logs the outcome. It also reads a
 * remote feature flag and parses the Beyond Live beacon settings from it.
 */
package com.bratebex.network.features.sport.beacon

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bratebex.featureflags.flags.RemoteConfig
import featureflags.FeatureFlagManager
import kotlinx.coroutines.launch
import app.logging2.AppLog
import network.NetworkResult

class BeaconViewModel(private val beaconsRepository: BeaconRepository,
                      private val flagManager: FeatureFlagManager): ViewModel() {

    fun callBeaconApiForTracking(beaconUrl: String) {
        // The launched call is tied to this ViewModel and is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch {
            try {
                val result = beaconsRepository.getBeaconData(beaconUrl)
                when (result) {
                    is NetworkResult.Success -> {
                        AppLog.warn("::: sports Success: ${result.data}", null)
                    }
                    is NetworkResult.Error -> {
                        AppLog.warn("::: sports failure: ${result.exception}}", null)
                    }
                }
            } catch (e: Exception) {
                // Exceptions thrown by the repository are logged here instead of crashing the
                // coroutine.
                AppLog.error("::: sports exception:", e)
            }
        }
    }

    fun getBeyondLiveBeaconData(): BeyondLiveBeaconResponse? {
        val remoteFlag = flagManager.evaluate(RemoteConfig.ENABLE_BEYOND_LIVE_BEACON)
        // Returns null unless the flag exists and its variant is exactly "on", so "off" or "ON"
        // both give null.
        if (remoteFlag == null || remoteFlag.variant != "on") return null
        val config = remoteFlag.config
        // A null or empty config string returns null without trying to parse it.
        if (config.isNullOrEmpty()) return null
        return try {
            // Parses the config JSON with the flag's own Json instance. A parse failure is logged
            // and gives null.
            remoteFlag.json.decodeFromString(config)
        } catch (exception: Exception) {
            logFlagException(exception)
            null
        }
    }

    /**
     * Logs at verbose level with the flag's experiment name.
     */
    private fun logFlagException(exception: Exception) {
        AppLog.verbose(
            "::: exception getting flag " +
                    "${RemoteConfig.ENABLE_BEYOND_LIVE_BEACON.experiment} - exception: $exception",
            exception
        )
    }
}
