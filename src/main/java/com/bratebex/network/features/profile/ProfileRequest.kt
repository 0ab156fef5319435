/*
 * Holds a profile's name, type, avatar id, language and restricted flag for kotlinx serialization.
 */
package com.bratebex.network.features.profile

import kotlinx.serialization.Serializable

@Serializable
data class ProfileRequest(
    val name: String,
    val type: String,
    val avatarId: String,
    val language: String,
    val restricted: Boolean
)
