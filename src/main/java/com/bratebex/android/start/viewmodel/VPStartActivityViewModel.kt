/*
 * Receives the kill switch response and publishes the language entry for the stored country code
 * when its minimum version is above "5.1".
 */
package com.bratebex.android.start.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.bratebex.android.vc2.fragment.authentication.util.VPAuthenticationError
import com.bratebex.android.vc2.utility.VPVersionComparator
import com.bratebex.network_v2.api.ApiResponse
import com.bratebex.network_v2.api.VPApiCallback
import com.bratebex.network_v2.api.dto.killswitch.VPKillSwitch
import com.bratebex.network_v2.api.dto.killswitch.VPKillSwitchLanguage

/**
 * Holds the kill switch language for the country code.
 */
class VPStartActivityViewModel(private val countryCode: String) : ViewModel() {
    class KillSwitchCallback(private val model: VPStartActivityViewModel) : VPApiCallback<VPKillSwitch, VPAuthenticationError>(null) {
        /**
         * The payload is cast to VPKillSwitch, so a payload of any other type throws
         * ClassCastException, and a null payload publishes nothing.
         */
        override fun onResponse(data: ApiResponse<*, *>) {
            data.data?.let {
                val response = it as VPKillSwitch
                val language = response.languages.getLanguage(model.countryCode)
                // Only a negative result, meaning "5.1" orders before language.minVersion,
                // publishes the language.
                if (VPVersionComparator().compare("5.1", language.minVersion) < 0) {
                    model.killSwitchLanguage.value = language
                }
            }
        }
    }

    companion object
    /**
     * This must be assigned before a response arrives, or the callback throws
     * UninitializedPropertyAccessException.
     */
    lateinit var killSwitchLanguage: MutableLiveData<VPKillSwitchLanguage>
}
