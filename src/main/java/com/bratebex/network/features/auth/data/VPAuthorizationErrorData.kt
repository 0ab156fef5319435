package com.bratebex.network.features.auth.data

import w5.b_2

/**
 * Every field is non-null with no default, so each must be supplied.
 */
data class VPAuthorizationErrorData(
    @b_2("message")
    val message: String,
    @b_2("name")
    val name: String,
    @b_2("code")
    val code: Int,
    @b_2("httpStatus")
    val httpStatus: Int,
    @b_2("status")
    val status: Boolean
)
