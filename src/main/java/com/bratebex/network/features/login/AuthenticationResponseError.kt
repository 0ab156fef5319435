package com.bratebex.network.features.login

import w5.b_2

data class AuthenticationResponseError @JvmOverloads constructor(
    @field:b_2("code") var code: Int = 0,
    @field:b_2("statusCode") var statusCode: Int = 0,
    @field:b_2("success") var isSuccess: Boolean = false,
    @field:b_2("type") var type: String? = null,
    @field:b_2("name") var name: String? = null,
    @field:b_2("message") var message: String? = null,
    @field:b_2("launchDate") var launchDate: String? = null
)
