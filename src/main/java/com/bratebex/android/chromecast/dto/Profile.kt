/*
 * Pairs a profile identifier with a type string; both are required.
 */
package com.bratebex.android.chromecast.dto

data class Profile(
    val id: String,
    val type: String
)
