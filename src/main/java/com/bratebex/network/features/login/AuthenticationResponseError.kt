/*
 * Mutable Gson model of an authentication error body. Every constructor parameter has a default,
 * so Kotlin also emits a no-argument constructor, and fields missing from the JSON stay 0, false
 * or null.
 */
package com.bratebex.network.features.login

import com.google.gson.annotations.SerializedName

data class AuthenticationResponseError @JvmOverloads constructor(
    @field:SerializedName("code") var code: Int = 0,
    @field:SerializedName("statusCode") var statusCode: Int = 0,
    @field:SerializedName("success") var isSuccess: Boolean = false,
    @field:SerializedName("type") var type: String? = null,
    @field:SerializedName("name") var name: String? = null,
    @field:SerializedName("message") var message: String? = null,
    @field:SerializedName("launchDate") var launchDate: String? = null
)
