/*
 * Loads the post-signup titles from the repository, posts the welcome screen title and a list of
 * Favorite items built from those titles, and keeps that list in cachedTitles. A backend error is
 * rethrown as an exception so it takes the same catch path as any other failure, which logs it and
 * posts to mutableDone.
 */
package app.onboarding.viewmodel

import android.accounts.NetworkErrorException
import app.logging2.AppLog
import app.util2.Event
import com.bratebex.network.features.onboarding.model.Favorite
import network.NetworkResult

suspend fun PostSignupViewModel.fetchTitles() {
    try {
        when (val result = repository.fetchTitles()) {
            is NetworkResult.Success -> {
                val welcomeTitle = result.data.embedded.welcomeScreenTitle
                // This is posted before the list is built, so it stays posted even if building the
                // list throws.
                mutableWelcomeTitle.postValue(Event(welcomeTitle))

                // Each title keeps its list index as position. Both url and portraitImageUrl
                // request 199x298, landscapeImageUrl requests 298x199, and a missing image gives a
                // null URL.
                val titles = result.data.embedded.postSignupTitles
                    .mapIndexed { index, title ->
                        Favorite(
                            id = title.guid,

                            url = buildImageUrl(title.content.images.imageWithTitleVertical?.getUrl(199, 298)),
                            portraitImageUrl = buildImageUrl(title.content.images.imageWithTitleVertical?.getUrl(199, 298)),
                            landscapeImageUrl = buildImageUrl(title.content.images.imageWithTitleHorizontal?.getUrl(298, 199), 298, 199),
                            position = index
                        )
                    }
                mutableFavorites.postValue(Event(titles))
                cachedTitles = titles
            }
            is NetworkResult.Error -> {
                AppLog.error("[PSF] Error fetching titles from backend: $result")
                throw NetworkErrorException(result.exception)
            }
        }
    } catch (e: Throwable) {
        AppLog.error("[PSF] Unexpected error fetching titles from backend: $e")
        AppLog.logThrowable(e)
        mutableDone.postValue(Unit)
    }
}
