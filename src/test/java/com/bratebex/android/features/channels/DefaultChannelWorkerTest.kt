/*
 * Registers an in-memory TvProvider under TvContract.AUTHORITY and builds a DefaultChannelWorker
 * with real repositories over a canned backend. In that backend the root page links to a
 * geolocation page and a top-shelf page. The WorkerParameters use an executor that runs tasks
 * inline, and doWork is called directly, so each run finishes before its assertions. The tests
 * then read the channel row, the logo bytes, the country and the preview programs the worker
 * wrote.
 */
package com.bratebex.android.features.channels

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.media.tv.TvContract
import android.net.ConnectivityManager
import android.net.Uri
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import androidx.test.core.app.ApplicationProvider
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.bratebex.network.datasource.FailOverPersistenceDataSource
import com.bratebex.network.datasource.TvLaunchDataSource
import com.bratebex.network.features.login.LoginRemoteDataSource
import com.bratebex.network.features.login.LoginRepository
import com.bratebex.network.features.login.LoginService
import com.bratebex.network.features.login.UserInfo
import com.bratebex.network.repository.ContentRepositoryImpl
import com.bratebex.network.repository.TvLaunchRepository
import com.bratebex.network.service.BratebexService
import com.chibatching.kotpref.Kotpref
import dispatchers.AppDispatchers
import okhttp3.Cache
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.UUID
import java.util.concurrent.Executor
import kotlin.coroutines.EmptyCoroutineContext
import network.CannedResponses

/** TV home-screen channel: the default channel is published with the top-shelf titles. */
@RunWith(RobolectricTestRunner::class)
class DefaultChannelWorkerTest {

    /** The TV provider's channel and preview program tables, in memory. */
    class TvProvider : ContentProvider() {
        /**
         * Channel rows keyed by id, in insertion order; ids start at 1.
         */
        val channels = LinkedHashMap<Long, ContentValues>()
        val programs = ArrayList<ContentValues>()
        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        /**
         * Returns every channel whatever the selection; each row fills the requested columns,
         * taking _ID from the map key and the rest from the stored values.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(projection ?: arrayOf(TvContract.Channels._ID)).apply {
                channels.forEach { (id, values) -> addRow(projection!!.map { if (it == TvContract.Channels._ID) id else values.get(it) }) }
            }
        /**
         * Preview programs get the list size after adding as their id; a channel gets size plus
         * one, so the first channel is id 1, which the logo URI in the tests relies on.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            if (uri.toString().contains("preview_program")) {
                programs += ContentValues(values)
                return ContentUris.withAppendedId(uri, programs.size.toLong())
            }
            val id = channels.size + 1L
            channels[id] = ContentValues(values)
            return ContentUris.withAppendedId(uri, id)
        }
        /**
         * Updates change nothing and report zero rows.
         */
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
        /**
         * Deletes ignore the URI and selection, clear every stored program, and return how many
         * were removed.
         */
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int =
            programs.size.also { programs.clear() }
    }

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Robolectric registers the provider for the TV authority, so the worker's content resolver
     * calls land here.
     */
    private val provider = Robolectric.setupContentProvider(TvProvider::class.java, TvContract.AUTHORITY)

    /**
     * Each product gets title "T" plus its guid and a watch link that already has an id query
     * parameter.
     */
    private fun product(guid: String, type: String) = """{"type":"$type","content":{"title":"T$guid","synopsis":"S$guid",
        "images":{"landscapeCoverart":{"template":"https://img.test/$guid.jpg"}}},"system":{"guid":"$guid"},
        "_links":{"bratebex:googleWatchAction":{"href":"https://watch.test/$guid?id=$guid"}}}"""

    /**
     * The root URL's page links to geo and topshelf; geo returns country FI, and any URL matching
     * no key gets 404 "{}".
     */
    private fun backend(vararg products: String) = CannedResponses(404, "{}", linkedMapOf(
        "geo" to """{"data":{"countryCode":"FI"}}""",
        "topshelf" to """{"pageType":"section","_embedded":{"bratebex:blocks":[{"type":"list","styles":["list"],
            "_embedded":{"bratebex:products":[${products.joinToString(",")}]}}]}}""",
        "api.test.invalid/" to """{"pageType":"section","_links":{"bratebex:geolocation":{"href":"https://content.test/geo"},
            "bratebex:topShelf":{"href":"https://content.test/topshelf"}}}""",
    ))

    private fun worker(backend: CannedResponses): DefaultChannelWorker {
        val bratebex = backend.gsonRetrofit().create(BratebexService::class.java)
        val direct = Executor { it.run() }
        val params = WorkerParameters(
            UUID.randomUUID(), androidx.work.Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(),
            0, 0, direct, EmptyCoroutineContext, WorkManagerTaskExecutor(direct), object : WorkerFactory() {
                // Progress and foreground updaters throw, so the test fails if the worker reports
                // either.
                override fun createWorker(c: Context, name: String, p: WorkerParameters): ListenableWorker? = null
            },
            ProgressUpdater { _, _, _ -> error("no progress") }, ForegroundUpdater { _, _, _ -> error("no foreground") }
        )
        return DefaultChannelWorker(
            context, params,
            ContentRepositoryImpl(bratebex, context.getSystemService(ConnectivityManager::class.java)),
            LoginRepository(LoginRemoteDataSource(backend.gsonRetrofit().create(LoginService::class.java)), AppDispatchers(), Cache(context.cacheDir, 1024)),
            TvLaunchRepository(TvLaunchDataSource(bratebex), FailOverPersistenceDataSource(context.getSharedPreferences("failover", 0))),
        )
    }

    @Before
    fun initPreferences() = Kotpref.init(context)

    @Test
    fun theTopShelfTitlesArePublishedOnTheDefaultChannel() {
        val backend = backend(product("a", "movie"), product("b", "episode"))
        val logo = ByteArrayOutputStream()
        // Catches the logo bytes written for channel 1, the id the provider gives the first
        // channel.
        shadowOf(context.contentResolver).registerOutputStream(TvContract.buildChannelLogoUri(1), logo)
        val worker = worker(backend)

        assertEquals(ListenableWorker.Result.success(), worker.doWork())

        val channel = provider.channels.values.single()
        // The channel is tagged with the worker's CHANNEL_ID_STRING as its internal provider id.
        assertEquals(DefaultChannelWorker.CHANNEL_ID_STRING, channel.getAsString(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID))
        // The geolocation answer FI is stored in lower case.
        assertEquals("fi", UserInfo.accountCountry)
        assertTrue("the channel logo is stored", logo.size() > 0)
        // Programs are inserted in top-shelf order; movie and episode map to the TV contract types
        // checked next.
        assertEquals(listOf("Ta", "Tb"), provider.programs.map { it.getAsString(TvContract.PreviewPrograms.COLUMN_TITLE) })
        assertEquals(
            listOf(TvContract.PreviewPrograms.TYPE_MOVIE, TvContract.PreviewPrograms.TYPE_TV_EPISODE),
            provider.programs.map { it.getAsInteger(TvContract.PreviewPrograms.COLUMN_TYPE) },
        )
        // Tracking parameters are appended after the link's existing id parameter.
        assertEquals(
            "https://watch.test/a?id=a&utm_medium=app-channel&utm_source=android-tv",
            provider.programs.first().getAsString(TvContract.PreviewPrograms.COLUMN_INTENT_URI),
        )

        // A second run reuses the channel and replaces its programs.
        assertEquals(ListenableWorker.Result.success(), worker.doWork())
        // A second channel was not inserted; because the provider's delete clears every program, a
        // count of 2 rather than 4 shows the old programs were deleted before the new ones were
        // inserted.
        assertEquals(1, provider.channels.size)
        assertEquals(2, provider.programs.size)
    }

    @Test
    fun aTitleOfAnotherTypeIsLeftOutAndTheRestPublished() {
        // The channel logo stream must be registered again in each test; this one is discarded.
        shadowOf(context.contentResolver).registerOutputStream(TvContract.buildChannelLogoUri(1), ByteArrayOutputStream())
        assertEquals(ListenableWorker.Result.success(), worker(backend(product("a", "movie"), product("c", "clip"), product("b", "episode"))).doWork())
        // The clip is dropped, and the movie and episode keep their relative order.
        assertEquals(listOf("Ta", "Tb"), provider.programs.map { it.getAsString(TvContract.PreviewPrograms.COLUMN_TITLE) })
    }
}
