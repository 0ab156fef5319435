/*
 * A serializable title record that holds an identifier, a type string and its content object.
 */
package com.bratebex.network.features.onboarding.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PostSignupTitle(
    val guid: String,
    val type: String,
    val content: Content
)
