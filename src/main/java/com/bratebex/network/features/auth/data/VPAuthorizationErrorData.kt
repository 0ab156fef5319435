/*
 * Holds an authorization error body whose fields Gson fills by the given JSON keys.
 */
package com.bratebex.network.features.auth.data

import com.google.gson.annotations.SerializedName

/**
 * Gson does not enforce Kotlin non-null types, so a missing key can leave these fields null.
 */
data class VPAuthorizationErrorData(
    @SerializedName("message")
    val message: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("code")
    val code: Int,
    @SerializedName("httpStatus")
    val httpStatus: Int,
    @SerializedName("status")
    val status: Boolean
)
