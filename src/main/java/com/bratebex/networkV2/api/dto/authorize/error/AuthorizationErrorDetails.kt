package com.bratebex.networkV2.api.dto.authorize.error

import com.bratebex.networkV2.api.VPGsonCreator
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName

/**
 * Body of a concurrent-stream-limit authorization error (code 10000): the titles of the streams
 * already playing on the account, read from the error's raw JSON.
 */
class AuthorizationErrorDetails : VPAuthorizationResponseError() {

    @SerializedName("knownContent")
    var knownContent: List<String>? = null

    fun hasKnownContent(): Boolean = !knownContent.isNullOrEmpty()

    fun knownContent(): List<String> = knownContent.orEmpty()

    companion object {
        /** Details without known content when the error carries no JSON or the JSON cannot be read. */
        @JvmStatic
        fun from(error: VPAuthorizationResponseError): AuthorizationErrorDetails {
            val json = error.json ?: return AuthorizationErrorDetails()
            return try {
                VPGsonCreator.fromJson(json, AuthorizationErrorDetails::class.java)
            } catch (e: JsonParseException) {
                AuthorizationErrorDetails()
            }
        }
    }
}
