/*
 * Loads the genres JSON asset as one UTF-8 string and returns null instead of throwing when the
 * asset cannot be read.
 */
package com.bratebex.network.features.onboarding.di

import android.content.Context
import java.io.BufferedReader
import java.io.InputStreamReader
import timber.log.Timber

object OnboardingGenresFactory {

    private const val GENRE_FILE_NAME = "genres.json"
    const val DAGGER_NAME = "OnboardingGenresFactory"

    fun readFile(context: Context): String? {
        return try {
            val inputStream = context.assets.open(GENRE_FILE_NAME)
            val bufferedReader = BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8))
            // use closes the reader, and with it the asset stream, even when readText throws.
            val readFileStream = bufferedReader.use { it.readText() }
            Timber.d("Successful asset read")
            readFileStream
        } catch (ex: Exception) {
            Timber.d("error in asset read: $ex")
            null
        }
    }
}
