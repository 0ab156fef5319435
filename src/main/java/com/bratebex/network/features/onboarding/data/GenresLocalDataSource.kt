package com.bratebex.network.features.onboarding.data

import com.google.gson.e
import com.bratebex.network.features.onboarding.model.Favorite
import com.bratebex.network.features.onboarding.model.GenreResponse
import kotlin.collections.s

class GenresLocalDataSource(private val genres: String?, private val gson: e) {
    fun fetchGenres(): List<Favorite> {
        val genresResponse = gson.o(genres, GenreResponse::class.java)
        // A null parse result or a null genres field falls back to s.l().
        return genresResponse?.genres ?: s.l()
    }
}
