/*
 * Serializable JSON envelope whose data object wraps the list of country responses.
 */
package com.bratebex.network.features.localizationcountry.data.responses

import kotlinx.serialization.Serializable

@Serializable
data class CountryListResponse(
    val data: Data
) {
    @Serializable
    data class Data(
        val countries: List<LocalizationCountryResponse>
    )
}
