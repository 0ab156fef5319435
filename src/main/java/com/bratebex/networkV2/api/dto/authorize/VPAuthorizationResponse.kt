/*
 * Authorization response model whose code is checked against the success code and the retryable
 * codes; its own deserializer keeps the raw JSON next to the parsed fields.
 */
package com.bratebex.networkV2.api.dto.authorize

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type

open class VPAuthorizationResponse {
    @JvmField
    var rawJson: JsonElement? = null

    @SerializedName("code")
    val code = 1

    @JvmField
    @SerializedName("_links")
    var links: AuthorizationLinks? = null

    @SerializedName("created")
    val created: String = ""

    @SerializedName("kId")
    val kId: String? = null

    @SerializedName("checksum")
    val checksum: String? = null

    fun isRetryableError(): Boolean {
        return code in ErrorCodes.retryableCodes
    }

    fun isSuccessCode(): Boolean {
        return code == 1
    }

    class VPAuthorizationResponseDeserializer : JsonDeserializer<VPAuthorizationResponse> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext,
        ): VPAuthorizationResponse {
            // Uses a fresh Gson that does not have this deserializer registered, so parsing does
            // not recurse back into it; the raw element is then attached.
            val response = Gson().fromJson(json, VPAuthorizationResponse::class.java)
            response.rawJson = json
            return response
        }
    }
}
