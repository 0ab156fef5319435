package com.bratebex.network.features.login

import androidx.annotation.Keep
import json.JsonName

@Keep
enum class ParentalControlLabel {
    /**
     * UNDEFINED has no JSON name, and the mapped values skip 3 and 6.
     */
    UNDEFINED,
    @JsonName("0") NO_CHILD_LOCK,
    @JsonName("1") FOR_PURCHASE_AND_RENTAL_FILMS,
    @JsonName("2") SEVEN_YEARS,
    @JsonName("4") TWELVE_YEARS,
    @JsonName("5") FIFTEEN_YEARS,
    @JsonName("7") EIGHTEEN_YEARS
}
