/*
 * Gson reads these parental control levels from numeric JSON strings, and @Keep preserves the
 * names it matches by.
 */
package com.bratebex.network.features.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class ParentalControlLabel {
    /**
     * Has no SerializedName, so Gson matches it only by its own name.
     */
    UNDEFINED,
    @SerializedName("0") NO_CHILD_LOCK,
    @SerializedName("1") FOR_PURCHASE_AND_RENTAL_FILMS,
    @SerializedName("2") SEVEN_YEARS,
    @SerializedName("4") TWELVE_YEARS,
    @SerializedName("5") FIFTEEN_YEARS,
    @SerializedName("7") EIGHTEEN_YEARS
}
