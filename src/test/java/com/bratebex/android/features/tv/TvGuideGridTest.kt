/*
 * Runs EpgGridFragment against one canned section page. An OkHttp interceptor answers every
 * request with the same JSON and records its URL, and Retrofit with a Gson converter turns that
 * client into the BratebexService behind the repository and use case. MyProfileViewModel reaches
 * the grid through ViewModelFactories, which a custom FragmentFactory on the NavHostFragment
 * passes into the grid's constructor. The test waits for rows, checks the single request and the
 * program order, then clicks two programs through the grid's own listener.
 */
package com.bratebex.android.features.tv

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.lifecycle.ViewModel
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import androidx.test.core.app.ApplicationProvider
import app.viewmodel.ViewModelFactories
import com.bratebex.android.R
import com.bratebex.android.features.tv.models.PlayableProgram
import com.bratebex.android.features.tv.view.EpgGridFragment
import com.bratebex.android.features.tv.view.MyProfileViewModel
import com.bratebex.network.datasource.TvRemoteDataSource
import com.bratebex.network.dto.VPSection
import com.bratebex.network.general.GsonCreator
import com.bratebex.network.repository.TvRepository
import com.bratebex.network.service.BratebexService
import com.bratebex.network.usecases.GetTvSectionPageUseCase
import com.chibatching.kotpref.Kotpref
import com.google.common.collect.ImmutableMap
import java.lang.reflect.Type
import javax.inject.Provider
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * TV guide: the section's channels become program rows in broadcast order, and only a
 * program that has started can be picked to play.
 */
@RunWith(RobolectricTestRunner::class)
class TvGuideGridTest {

    /**
     * Every URL the interceptor sees, in order; the test expects exactly one.
     */
    private val requests = mutableListOf<String>()

    /**
     * JSON for a one-hour tvEvent with a stream link; the start and end are written with
     * DateTime's default toString form.
     */
    private fun program(title: String, start: DateTime) =
        """{"type":"tvEvent","content":{"title":"$title"},"epg":{"startTime":"$start","endTime":"${start.plusHours(1)}"},
           "_links":{"bratebex:stream":{"href":"https://play.test/$title"}}}"""

    private fun service(body: String): BratebexService {
        // The interceptor never calls chain.proceed, so no network is used and every request gets
        // the same 200 JSON body.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            requests += chain.request().url.toString()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }.build()
        val gson = GsonCreator.create()
        return Retrofit.Builder().baseUrl("https://content.test/").client(client)
            .addConverterFactory(object : Converter.Factory() {
                // Every response type is parsed by the Gson instance from GsonCreator, using the
                // reflected Type, including generic ones.
                override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit) =
                    Converter<ResponseBody, Any> { gson.fromJson(it.charStream(), type) }
            })
            .build().create(BratebexService::class.java)
    }

    @Test
    fun channelsBecomeRowsAndOnlyStartedProgramsPlay() {
        Kotpref.init(ApplicationProvider.getApplicationContext())
        val now = DateTime.now().withMillisOfSecond(0)
        // A single channel, nested two block levels deep, lists Later (starting in an hour) before
        // Now (started ten minutes ago). The expected row order Now, Later therefore shows that
        // the grid orders programs by start time.
        val body = """{"_links":{},"_embedded":{"bratebex:blocks":[{"_links":{},"_embedded":{"bratebex:blocks":[
            {"bratebex:channel":{"content":{"title":"News 24"},"system":{"flags":[],"guid":"ch1"},
              "_embedded":{"bratebex:products":[${program("Later", now.plusHours(1))},${program("Now", now.minusMinutes(10))}]}}}]}}]}}"""
        val useCase = GetTvSectionPageUseCase(TvRepository(TvRemoteDataSource(service(body))))
        // The first map is empty; only MyProfileViewModel has a provider, and that provider builds
        // it with the canned use case.
        val factories = ViewModelFactories(
            ImmutableMap.of(),
            ImmutableMap.of(MyProfileViewModel::class.java, Provider<ViewModel> { MyProfileViewModel(useCase) }),
        )

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(androidx.leanback.R.style.Theme_Leanback)
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        // The factory is installed before setGraph, which creates the start destination, so the
        // grid is built with the factories constructor argument. Every other class falls back to
        // the default instantiation.
        host.childFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className == EpgGridFragment::class.java.name) EpgGridFragment(factories) else super.instantiate(classLoader, className)
        }
        val navController = host.navController
        val section = VPSection("tv", "TV", "https://content.test/tv", VPSection.SectionType.TVE, null, true)
        // The section goes in as the start destination's arguments under arg.section; its URL is
        // the one the single request must hit.
        navController.setGraph(
            navController.createGraph(R.id.home_graph, R.id.tv_grid) { fragment<EpgGridFragment>(R.id.tv_grid) },
            bundleOf("arg.section" to section),
        )
        // Runs the navigation transaction so the grid is the primary navigation fragment before it
        // is cast.
        host.childFragmentManager.executePendingTransactions()
        val grid = host.childFragmentManager.primaryNavigationFragment as EpgGridFragment

        // Loading happens asynchronously, so each round idles the main looper and sleeps 20 ms
        // while the adapter is still empty. That allows up to 100 rounds, or about 2 s of sleeping
        // in all, before the checks run regardless.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if ((grid.adapter?.size() ?: 0) == 0) Thread.sleep(20)
        }
        assertEquals(listOf("https://content.test/tv"), requests)
        // The first ListRow holds the channel's programs, and each of its items is cast to
        // PlayableProgram.
        val programs = (grid.adapter!!.get(0) as ListRow).adapter.let { row -> (0 until row.size()).map { row.get(it) as PlayableProgram } }
        assertEquals(listOf("Now", "Later"), programs.map { it.title })

        val forwarded = mutableListOf<String?>()
        // selectedListener receives only what the grid's own click listener passes on.
        grid.selectedListener = OnItemViewClickedListener { _, item, _, _ -> forwarded += (item as PlayableProgram).title }
        // Later (index 1) is clicked first; it has not started, so nothing should be forwarded.
        // Now, clicked next, has started.
        grid.onItemViewClickedListener.onItemClicked(null, programs[1], null, null)
        grid.onItemViewClickedListener.onItemClicked(null, programs[0], null, null)
        assertEquals(listOf("Now"), forwarded)
    }
}
