/*
 * Sends the selected titles to the repository together with the ids of all favorites currently
 * posted. On success the selection is stored as JSON under "titles", where PostSignupViewModel's
 * init reads it back. On error, mutableDone is posted.
 */
package app.onboarding.viewmodel

import app.logging2.AppLog
import com.bratebex.network.features.onboarding.model.Favorite
import network.NetworkResult

suspend fun PostSignupViewModel.saveSelectedTitles(selectedTitles: ArrayList<Favorite>) {
    // Empty when no favorites have been posted yet.
    val favoriteIds = favorites.value?.content?.map { it.id } ?: emptyList()

    when (val result = repository.saveSelectedTitles(favoriteIds, selectedTitles)) {
        is NetworkResult.Success -> {
            // Persists selectedTitles. commit writes synchronously.
            preferences.edit().apply {
                putString("titles", gson.toJson(selectedTitles))
                commit()
            }
        }
        is NetworkResult.Error -> {
            AppLog.error("[PSF] Error on saveSelectedTitles: $result")
            AppLog.logThrowable(result.exception)
            mutableDone.postValue(Unit)
        }
    }
}
