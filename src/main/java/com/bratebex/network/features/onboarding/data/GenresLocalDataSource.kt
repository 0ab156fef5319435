package com.bratebex.network.features.onboarding.data

import com.google.gson.Gson
import com.bratebex.network.features.onboarding.model.Favorite
import com.bratebex.network.features.onboarding.model.GenreResponse

class GenresLocalDataSource(private val genres: String?, private val gson: Gson) {
    fun fetchGenres(): List<Favorite> {
        val genresResponse = gson.fromJson(genres, GenreResponse::class.java)
        // A null parse result or a null genres field falls back to an empty list.
        return genresResponse?.genres ?: emptyList()
    }
}
