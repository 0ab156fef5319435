/*
 * Models a JSON payload that holds a list of Favorite entries under genres.
 */
package com.bratebex.network.features.onboarding.model

import androidx.annotation.Keep

@Keep
data class GenreResponse(val genres: List<Favorite>)
