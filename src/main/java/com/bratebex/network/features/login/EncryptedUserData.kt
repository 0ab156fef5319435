/*
 * Carries an IV and an encrypted user id, both empty when absent.
 */
package com.bratebex.network.features.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EncryptedUserData(
    @field:SerializedName("iv") val iv: String = "",
    @field:SerializedName("encryptedUserId") val encryptedUserId: String = ""
)
