package com.bratebex.network.features.onboarding.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both annotations map the key "_embedded", so either serializer reads the same field.
 */
@Keep
@Serializable
data class SignupTitles(
    @SerializedName("_embedded")
    @SerialName("_embedded")
    val embedded: Embedded,
) {
    /**
     * The welcome title and the titles offered to pick from, in the order they are shown.
     */
    @Keep
    @Serializable
    data class Embedded(
        val welcomeScreenTitle: WelcomeScreenTitle,
        val postSignupTitles: List<PostSignupTitle> = emptyList(),
    )
}
