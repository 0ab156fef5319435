/*
 * Fetches a genre section from the localized content base URL and maps it into a GenrePageModel
 * inside a NetworkResult; invoke runs getGenrePage through safeApiCall, and only blocks, title and
 * sortings are filled, leaving pageTrackingInfo null.
 */
package com.bratebex.network.features.genre

import app.content2.PageLinksHolder.PageLinksHelper
import com.bratebex.network.core.exceptions.NotLoggedInException
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager
import network.NetworkResult
import network.safeApiCall
import com.bratebex.network.repository.ContentRepository
import java.io.IOException

internal class SingleGenreUseCase(
    private val contentRepository: ContentRepository,
) {

    suspend operator fun invoke(
        sectionHref: String,
    ) = safeApiCall(
        apiCall = { getGenrePage(sectionHref) },
        errorMessage = "loadGenre failed",
        extraData = emptyMap()
    )

    private suspend fun getGenrePage(sectionHref: String): NetworkResult<GenrePageModel> {
        // For sectionHref drama, the URL is the content base URL, then a slash, then drama.
        with(LocalizationCountryManager.getContentBaseUrl() + "/" + sectionHref) {
            val apiResponse = contentRepository.getSectionResponse(this)
            // A success with a null body skips the next check and yields Success with every field
            // null.
            if (apiResponse.isSuccessful){
                val sectionResponse = apiResponse.body()
                // A body whose page links report a next page returns NotLoggedInException instead
                // of a model.
                if(sectionResponse != null && PageLinksHelper.hasNextPage(sectionResponse)){
                    return NetworkResult.Error(exception = NotLoggedInException())
                }else{
                    val model =  GenrePageModel(
                        blocks = sectionResponse?.embedded?.blocks,
                        pageTitle = sectionResponse?.title,
                        sortings = sectionResponse?.pageLinks?.sortings
                    )

                    return NetworkResult.Success(model)
                }

            }else{
                return NetworkResult.Error(IOException("Error getting page ${apiResponse.code()} ${apiResponse.message()}"))
            }
        }
    }
}
