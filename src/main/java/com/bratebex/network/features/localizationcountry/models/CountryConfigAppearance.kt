/*
 * Holds per-country appearance settings as a Parcelable; the kids flag defaults to
 * LocalizationCountryModel.DEFAULT_HAS_KIDS_DISABLED.
 */
package com.bratebex.network.features.localizationcountry.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CountryConfigAppearance(
    val hasKidsDisabled: Boolean = LocalizationCountryModel.DEFAULT_HAS_KIDS_DISABLED
) : Parcelable
