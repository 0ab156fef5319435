/*
 * Loads a section by its href from ContentRepository and turns the response into a NetworkResult
 * holding a CategoriesPageModel. invoke is the only public entry point: it hands
 * getCategoriesPageInfo to safeApiCall with a failure label and an empty map. Success yields the
 * section's embedded blocks and title; a login-link section or a failed HTTP response becomes an
 * Error instead.
 */
package com.bratebex.network.features.categories

import com.bratebex.network.core.exceptions.NotLoggedInException
import com.bratebex.network.features.categories.models.CategoriesPageModel
import java.io.IOException
import network.NetworkResult
import network.safeApiCall
import app.content2.PageLinksHolder.PageLinksHelper
import com.bratebex.network.repository.ContentRepository

class GetCategoriesPageUseCase(
    private val contentRepository: ContentRepository
) {
    private suspend fun getCategoriesPageInfo(
        sectionHref: String
    ): NetworkResult<CategoriesPageModel> {
        val result = contentRepository.getSectionResponse(sectionHref)
        return if (result.isSuccessful) {
            val section = result.body()
            val embedded = section?.embedded
            // A null body still counts as success and yields null blocks and title. A section
            // carrying a login link (what hasNextPage checks) becomes a NotLoggedInException error.
            if (section != null && PageLinksHelper.hasNextPage(section)) {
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
            // A non-2xx response becomes an IOException built from its status. For example, code
            // 404 with message "Not Found" gives "Error getting page 404 Not Found".
            NetworkResult.Error(
                IOException(
                    "Error getting page ${result.code()} ${result.message()}"
                )
            )
        }
    }

    /**
     * The operator form lets callers write useCase(href) directly.
     */
    suspend operator fun invoke(sectionHref: String): NetworkResult<CategoriesPageModel> {
        return safeApiCall(
            { getCategoriesPageInfo(sectionHref) },
            "loadCategories failed",
            emptyMap()
        )
    }
}
