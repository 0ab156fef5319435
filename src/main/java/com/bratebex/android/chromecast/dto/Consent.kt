/*
 * Holds two lists of consent identifiers, one approved and one rejected.
 */
package com.bratebex.android.chromecast.dto

data class Consent(
    val approved: List<String>,
    val rejected: List<String>
)
