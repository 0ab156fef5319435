package com.bratebex.networkV2.api.dto.authorize.error

import com.bratebex.networkV2.api.VPGsonCreator
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName

/**
 * Body of a concurrent-stream-limit authorization error (code 10000), read from the error's raw JSON.
 */
class ConcurrentLimitError : VPAuthorizationResponseError() {

    @SerializedName("message")
    var message: String? = null

    companion object {
        /** Null when the error carries no JSON or the JSON cannot be read as this type. */
        @JvmStatic
        fun from(error: VPAuthorizationResponseError): ConcurrentLimitError? {
            val json = error.json ?: return null
            return try {
                VPGsonCreator.fromJson(json, ConcurrentLimitError::class.java)
            } catch (e: JsonParseException) {
                null
            }
        }
    }
}
