/*
 * Builds CwActionsViewModel over the real use case and repository, with a canned backend that
 * answers only URLs containing "progress". Each product is parsed with GsonCreator and carries
 * only a deleteProgress link template. The test checks that the request URL has {userId} replaced
 * by UserInfo.userId, and that the view model's ui state becomes success or error depending on the
 * backend's answer.
 */
package com.bratebex.android.features.home

import androidx.test.core.app.ApplicationProvider
import com.bratebex.network.datasource.ProductRemoteDataSource
import com.bratebex.network.features.login.UserInfo
import com.bratebex.network.general.GsonCreator
import com.bratebex.network.dto.VPProduct
import com.bratebex.network.repository.ProductRepository
import com.bratebex.network.service.BratebexService
import com.bratebex.network.usecases.RemoveCwProgressUseCase
import com.chibatching.kotpref.Kotpref
import continuewatching.CwActionsError
import continuewatching.CwActionsSuccess
import continuewatching.CwActionsViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import network.CannedResponses

/** TV remove from continue watching: the title's remove-progress link is posted for the user. */
@RunWith(RobolectricTestRunner::class)
class ContinueWatchingRemoveTest {

    @Before
    fun initPreferences() = Kotpref.init(ApplicationProvider.getApplicationContext())

    /**
     * A movie whose only link is the deleteProgress template passed in.
     */
    private fun product(link: String) = GsonCreator.create().fromJson(
        """{"type":"movie","content":{"title":"Film"},"_links":{"bratebex:deleteProgress":{"href":"$link"}}}""",
        VPProduct::class.java,
    )

    private fun viewModel(backend: CannedResponses) = CwActionsViewModel(
        RemoveCwProgressUseCase(ProductRepository(ProductRemoteDataSource(backend.gsonRetrofit().create(BratebexService::class.java))))
    )

    @Test
    fun theProgressIsRemovedForTheUser() = runBlocking {
        // This id fills the {userId} placeholder in the link.
        UserInfo.userId = "u42"
        // Only URLs containing "progress" get 200 "{}"; anything else gets 404.
        val backend = CannedResponses(404, "{}", mapOf("progress" to "{}"))
        val viewModel = viewModel(backend)

        viewModel.removeProgress(product("https://content.test/progress/{userId}/film"))

        // Exactly one request, with {userId} replaced: .../progress/{userId}/film becomes
        // .../progress/u42/film.
        assertEquals(listOf("https://content.test/progress/u42/film"), backend.requests.map { it.url.toString() })
        assertTrue(viewModel.uiState.value is CwActionsSuccess)

        // This link becomes .../missing/u42, which contains no "progress", so the backend answers
        // 404 and the state becomes an error.
        viewModel.removeProgress(product("https://content.test/missing/{userId}"))
        assertTrue(viewModel.uiState.value is CwActionsError)
    }
}
