/*
 * Fetches category and product pages through ProductRepository and GetProductPageUseCase with no
 * real network. An OkHttp interceptor answers every request with the current body and logs its
 * URL. Retrofit decodes every response with the Gson from GsonCreator. Each test sets body first
 * and then touches the lazy repository, so the same wiring serves every page. Assertions cover the
 * built request URL, the mapped page, the login-link error and the redirect to a category.
 */
package com.bratebex.network.repository

import androidx.test.core.app.ApplicationProvider
import com.bratebex.network.RedirectLocation
import com.bratebex.network.ResourceStatus
import com.bratebex.network.Result
import com.bratebex.network.core.exceptions.NotLoggedInException
import com.bratebex.network.datasource.ProductRemoteDataSource
import com.bratebex.network.dto.PageType
import com.bratebex.network.dto.block.BlockType
import com.bratebex.network.general.GsonCreator
import com.bratebex.network.service.BratebexService
import com.bratebex.network.usecases.GetProductPageUseCase
import com.chibatching.kotpref.Kotpref
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Category and product pages fetched through ProductRepository from an in-process server (an
 * OkHttp interceptor answering every request with [body]).
 */
@RunWith(RobolectricTestRunner::class)
class ProductRepositoryTest {

    /**
     * requests logs every URL that reaches the interceptor, and body is the JSON given back to all
     * of them.
     */
    private val requests = mutableListOf<String>()
    private var body = ""

    /**
     * The repository is built lazily on first use inside a test, which runs after setUp has
     * initialised Kotpref.
     */
    private val repository by lazy {
        // The interceptor never calls proceed, so no request leaves the process; each one gets a
        // 200 with whatever body holds at that moment.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            requests += chain.request().url.toString()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }.build()
        val gson = GsonCreator.create()
        // A custom converter factory decodes every response type with GsonCreator's Gson, so its
        // custom parsing rules apply.
        val service = Retrofit.Builder().baseUrl("https://content.test/").client(client)
            .addConverterFactory(object : Converter.Factory() {
                override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit) =
                    Converter<ResponseBody, Any> { gson.fromJson(it.charStream(), type) }
            })
            .build().create(BratebexService::class.java)
        ProductRepository(ProductRemoteDataSource(service))
    }

    /**
     * Builds a page of the given type with one list block; links is spliced raw into _links.
     */
    private fun page(pageType: String, links: String) =
        """{"pageType":"$pageType","_links":{$links},"_embedded":{"bratebex:blocks":[
            {"type":"list","styles":["list"],"totalProductCount":1,"_embedded":{"bratebex:products":[]}}]}}"""

    @Before
    fun setUp() {
        Kotpref.init(ApplicationProvider.getApplicationContext())
    }

    @Test
    fun categoryPageIsFetchedByDeviceKeyPathAndMapped() = runBlocking {
        body = page("category", """"self":{"href":"https://content.test/se/movies"},"next":{"href":"https://content.test/p2"}""")

        val result = repository.getCategoryProducts("/category/movies") as Result.Success

        // The relative path is placed under the base URL after a "null-se" segment, with
        // nrOfPopulatedBlocks=2 and productsPerPage=5 appended.
        assertEquals(listOf("https://content.test/null-se/category/movies?nrOfPopulatedBlocks=2&productsPerPage=5"), requests)
        val category = result.data
        assertEquals(listOf(BlockType.LIST), category.blocks!!.map { it.type })
        assertEquals(PageType.CATEGORY, category.pageType)
        // pageUrl comes from the self link and nextPageLink from the next link.
        assertEquals("https://content.test/se/movies", category.pageUrl)
        assertEquals("https://content.test/p2", category.nextPageLink!!.templatedHref)
    }

    @Test
    fun loginLinkWinsOverContentAndAbsoluteUrlKeepsItsPageSize() = runBlocking {
        body = page("category", """"bratebex:login":{"href":"https://content.test/login"}""")

        val result = repository.getCategoryProducts("https://content.test/c?productsPerPage=10") as Result.Error

        // An absolute URL keeps its own productsPerPage=10, and only nrOfPopulatedBlocks=2 is
        // appended.
        assertEquals(listOf("https://content.test/c?productsPerPage=10&nrOfPopulatedBlocks=2"), requests)
        // A bratebex:login link turns the result into an Error carrying that link, even though the
        // page also has content blocks.
        assertEquals("https://content.test/login", (result.exception as NotLoggedInException).loginLink!!.templatedHref)
    }

    @Test
    fun productLinkToACategoryPageRedirects() = runBlocking {
        body = page("collection", """"self":{"href":"https://content.test/se/collection"}""")

        // A product URL that returns a collection page yields a Redirect to CATEGORY at the page's
        // self href instead of a product page.
        val resource = GetProductPageUseCase(repository)("https://content.test/product/1")

        assertEquals(ResourceStatus.Redirect(RedirectLocation.CATEGORY, "https://content.test/se/collection"), resource.status)
        assertTrue(requests.single().endsWith("/product/1"))
    }
}
