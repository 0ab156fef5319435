/*
 * Holds the name, type and avatar id chosen for a new profile.
 */
package com.bratebex.network.features.profile

data class AddProfileModel(
    val name: String,
    val type: String,
    val avatarId: String
)
