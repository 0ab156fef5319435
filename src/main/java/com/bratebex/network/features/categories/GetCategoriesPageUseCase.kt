package com.bratebex.network.features.categories

import com.bratebex.network.core.exceptions.NotLoggedInException
import com.bratebex.network.features.categories.models.CategoriesPageModel
import java.io.IOException
import network.NetworkResult
import network.safeApiCall
import repository.ContentRepository

class GetCategoriesPageUseCase(
    private val contentRepository: ContentRepository
) {
    private suspend fun getCategoriesPageInfo(
        sectionHref: String
    ): NetworkResult<CategoriesPageModel> {
        val result = contentRepository.getSectionPage()
        // Only a successful response is read. Any other status becomes an IOException whose
        // message carries the status code and reason.
        return if (result.response.isSuccessful()) {
            val section = result.body
            val embedded = section?.embedded
            // A null body still counts as success and yields null blocks and title. A section
            // reporting a next page becomes a NotLoggedInException error instead.
            if (section != null && section.hasNextPage()) {
                NetworkResult.Error(NotLoggedInException())
            } else {
                NetworkResult.Success(
                    CategoriesPageModel(
                        blocks = embedded?.blocks,
                        pageTitle = section?.title
                    )
                )
            }
        } else {
            NetworkResult.Error(
                IOException(
                    "Error getting page ${result.response.statusCode} ${result.response.reason}"
                )
            )
        }
    }

    suspend operator fun invoke(sectionHref: String): NetworkResult<CategoriesPageModel> {
        return safeApiCall(
            { getCategoriesPageInfo(sectionHref) },
            "loadCategories failed",
            emptyMap()
        )
    }
}
