/*
 * Pairs the code a user enters with the page to enter it on.
 */
package com.bratebex.network.features.login

data class DeviceAuth(
    val userCode: String,
    val verificationUrl: String
)
