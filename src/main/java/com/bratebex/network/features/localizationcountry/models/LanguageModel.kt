package com.bratebex.network.features.localizationcountry.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Localization model for storing language info
 */
@Parcelize
data class LanguageModel(
    val languageCode: String,
    val isDefaultLanguage: Boolean
) : Parcelable
