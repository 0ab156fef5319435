/*
 * Models an authorization error body read with Gson. The nested deserializer maps the link block
 * and numeric code, then keeps the raw element so callers can read fields the class does not
 * declare.
 */
package com.bratebex.networkV2.api.dto.authorize.error

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.bratebex.networkV2.api.dto.authorize.AuthorizationLinks
import java.lang.reflect.Type

open class VPAuthorizationResponseError {

    @SerializedName("_links")
    var links: AuthorizationLinks? = null

    @SerializedName("code")
    var code = -1

    @JvmField
    var json: JsonElement? = null

    class VPAuthorizationErrorDeserializer : JsonDeserializer<VPAuthorizationResponseError> {

        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext,
        ): VPAuthorizationResponseError {
            // A fresh Gson without this deserializer registered is used, so the call does not
            // recurse back here. The result is always the base class, never a subclass such as
            // VmsError.
            return Gson().fromJson(json, VPAuthorizationResponseError::class.java).also {
                it.json = json
            }
        }
    }
}
