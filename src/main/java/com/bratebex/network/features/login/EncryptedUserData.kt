package com.bratebex.network.features.login

import androidx.annotation.Keep
import json.JsonKey

/**
 * Absent keys become empty strings rather than null.
 */
@Keep
data class EncryptedUserData(
    @field:JsonKey("iv") val iv: String = "",
    @field:JsonKey("encryptedUserId") val encryptedUserId: String = ""
)
