package com.bratebex.network.features.onboarding.data

import android.content.SharedPreferences
import com.bratebex.network.features.onboarding.model.SelectedTitlesRequest
import com.google.gson.Gson

/**
 * Keeps the last selection of post-signup titles on the device, as JSON in the onboarding
 * preferences.
 */
class PostSignupLocalDataSource(
    private val sharedPreferences: SharedPreferences,
    private val gson: Gson,
) {
    fun saveSelectedTitles(request: SelectedTitlesRequest) {
        sharedPreferences.edit().putString(SELECTED_TITLES, gson.toJson(request)).apply()
    }

    /** The last selection saved, or null when none was. */
    fun getSelectedTitles(): SelectedTitlesRequest? =
        sharedPreferences.getString(SELECTED_TITLES, null)?.let { gson.fromJson(it, SelectedTitlesRequest::class.java) }

    private companion object {
        const val SELECTED_TITLES = "post_signup_selected_titles"
    }
}
