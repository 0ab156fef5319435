/*
 * Runs WatchNextWorker.doWork directly. It uses an in-memory ContentProvider registered for the
 * android.media.tv authority and a ContentRepository built as a dynamic proxy that records
 * requested URLs and returns a fixed product list. WorkerParameters use a direct executor, so all
 * the work happens on the test thread. The first test seeds two rows and expects them to be kept,
 * updated, inserted or deleted to match the block. It also expects the block URL to be stored in
 * the watch_next preferences for a later run that has no input. The second test expects a device
 * without the leanback feature to fail before anything is fetched.
 */
package com.bratebex.android.features.watchnext

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.tvprovider.media.tv.TvContractCompat.WatchNextPrograms
import androidx.tvprovider.media.tv.WatchNextProgram
import androidx.work.ListenableWorker
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import com.bratebex.network.dto.VPContent
import com.bratebex.network.dto.VPContinueWatching
import com.bratebex.network.dto.VPContinueWatching.ContinueWatchingType
import com.bratebex.network.dto.VPProduct
import com.bratebex.network.dto.VPProgress
import com.bratebex.network.dto.VPSystem
import com.bratebex.network.dto.VPUser
import com.bratebex.network.repository.ContentRepository
import java.lang.reflect.Proxy
import java.util.UUID
import java.util.concurrent.Executor
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** TV: the Watch Next row follows the continue-watching block. */
@RunWith(RobolectricTestRunner::class)
class WatchNextWorkerTest {

    /** The TV provider's Watch Next table, in memory. */
    class TvProvider : ContentProvider() {
        /**
         * Rows by id in insertion order; the tests seed and read this map directly.
         */
        val rows = LinkedHashMap<Long, ContentValues>()
        /**
         * Inserts take ids from 1 upward; the few inserts in these tests never reach the seeded
         * ids 7 and 8.
         */
        private var nextId = 1L
        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        /**
         * Selection and sort are ignored, so every row is returned. The id column comes from the
         * map key and every other column from the stored values, with absent ones as null.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
            val cursor = MatrixCursor(WatchNextProgram.PROJECTION)
            rows.forEach { (id, values) ->
                cursor.addRow(WatchNextProgram.PROJECTION.map { if (it == WatchNextPrograms.COLUMN_ID) id else values.get(it) })
            }
            return cursor
        }
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            // A copy is stored, so later changes to the caller's ContentValues do not reach the
            // table.
            rows[nextId] = ContentValues(values)
            return ContentUris.withAppendedId(uri, nextId++)
        }
        /**
         * The whole row is replaced rather than merged column by column; the result is 1 for a
         * known id and 0 otherwise.
         */
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?): Int =
            if (rows.containsKey(ContentUris.parseId(uri))) 1.also { rows[ContentUris.parseId(uri)] = ContentValues(values) } else 0
        /**
         * The result is 1 if the id existed and 0 otherwise; selection is ignored.
         */
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int =
            if (rows.remove(ContentUris.parseId(uri)) != null) 1 else 0
    }

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Registers TvProvider under android.media.tv, the authority that TvContractCompat URIs use,
     * so the worker's resolver calls land here.
     */
    private val provider = Robolectric.setupContentProvider(TvProvider::class.java, "android.media.tv")
    private val askedUrls = mutableListOf<String>()

    private fun product(guid: String, type: VPProduct.ProductType, watching: ContinueWatchingType, rented: Boolean = false): VPProduct {
        // The progress carries 1200L, which the first test expects back as the last playback
        // position in milliseconds.
        val user = VPUser(false, null, true, rented, null, null, VPProgress(null, 1200L, 20, false, 0L), VPContinueWatching(watching), null)
        val system = VPSystem().apply { this.guid = guid }
        return VPProduct(null, type, null, VPContent(title = "Title $guid"), user, null, system, null, null, null, 0, null)
    }

    private fun runWorker(blockUrl: String?, products: List<VPProduct>): ListenableWorker.Result {
        // A java.lang.reflect.Proxy implements ContentRepository with a single handler. The check
        // fails the run if the worker calls any other method, and returning the list directly,
        // rather than COROUTINE_SUSPENDED, completes the suspend call at once.
        val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ContentRepository::class.java)) { _, method, args ->
            check(method.name == "getBlockProductsSuspendable") { method.name }
            askedUrls.add(args[0] as String)
            products
        } as ContentRepository
        // Runs every task immediately on the calling thread.
        val direct = Executor { it.run() }
        // Input data carries BLOCK_URL, which may be null, and there are no tags. The two zeros
        // are the run-attempt count and the generation.
        val params = WorkerParameters(
            UUID.randomUUID(), workDataOf("BLOCK_URL" to blockUrl), emptyList(), WorkerParameters.RuntimeExtras(),
            0, 0, direct, EmptyCoroutineContext, WorkManagerTaskExecutor(direct), object : WorkerFactory() {
                // The factory is never expected to create a worker, so it returns null.
                override fun createWorker(c: Context, name: String, p: WorkerParameters): ListenableWorker? = null
            },
            ProgressUpdater { _, _, _ -> error("no progress") }, ForegroundUpdater { _, _, _ -> error("no foreground") }
        )
        // Each run opens the same preferences file, which is how the second run finds the block
        // URL stored by the first.
        val preferences = context.getSharedPreferences("watch_next", Context.MODE_PRIVATE)
        return WatchNextWorker(context, params, repository, preferences).doWork()
    }

    @Test
    fun theRowFollowsTheContinueWatchingBlock() {
        // With FEATURE_LEANBACK on, the device counts as a TV and the worker proceeds.
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true)
        // Row 7's provider id is absent from the block, so it must be deleted. Row 8 matches ep
        // and must be updated in place.
        provider.rows[7L] = ContentValues().apply { put(WatchNextPrograms.COLUMN_INTERNAL_PROVIDER_ID, "gone") }
        provider.rows[8L] = ContentValues().apply { put(WatchNextPrograms.COLUMN_INTERNAL_PROVIDER_ID, "ep") }

        val result = runWorker(
            "https://api.test/block?productsPerPage=5",
            listOf(
                product("ep", VPProduct.ProductType.EPISODE, ContinueWatchingType.DEFAULT),
                product("movie", VPProduct.ProductType.MOVIE, ContinueWatchingType.NEXT),
                product("rental", VPProduct.ProductType.MOVIE, ContinueWatchingType.DEFAULT, rented = true),
            )
        )

        assertEquals(ListenableWorker.Result.success(), result)
        // The worker rewrites productsPerPage from 5 to 20 before asking for the block.
        assertEquals(listOf("https://api.test/block?productsPerPage=20"), askedUrls)
        val byGuid = provider.rows.values.associateBy { it.getAsString(WatchNextPrograms.COLUMN_INTERNAL_PROVIDER_ID) }
        // The rented movie is expected to be left out, and row 7 to be gone.
        assertEquals(setOf("ep", "movie"), byGuid.keys)
        // Identity check: ep's values still sit under key 8, so the row was updated rather than
        // deleted and reinserted.
        assertEquals(8L, provider.rows.entries.single { it.value === byGuid["ep"] }.key)
        // A DEFAULT continue-watching type maps to WATCH_NEXT_TYPE_CONTINUE, and NEXT maps to
        // WATCH_NEXT_TYPE_NEXT.
        assertEquals(WatchNextPrograms.WATCH_NEXT_TYPE_CONTINUE, byGuid["ep"]!!.getAsInteger(WatchNextPrograms.COLUMN_WATCH_NEXT_TYPE))
        assertEquals(1200, byGuid["ep"]!!.getAsInteger(WatchNextPrograms.COLUMN_LAST_PLAYBACK_POSITION_MILLIS))
        assertEquals(WatchNextPrograms.WATCH_NEXT_TYPE_NEXT, byGuid["movie"]!!.getAsInteger(WatchNextPrograms.COLUMN_WATCH_NEXT_TYPE))
        assertEquals("Title movie", byGuid["movie"]!!.getAsString(WatchNextPrograms.COLUMN_TITLE))

        // A later run without a block address reads the one stored.
        runWorker(null, emptyList())
        assertEquals("https://api.test/block?productsPerPage=20", askedUrls.last())
        // An empty block removes every row, including the two written by the first run.
        assertEquals(0, provider.rows.size)
    }

    @Test
    fun aDeviceWithoutWatchNextFailsTheWork() {
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, false)
        assertEquals(ListenableWorker.Result.failure(), runWorker("https://api.test/block", emptyList()))
        // Nothing is fetched when the feature is missing.
        assertEquals(emptyList<String>(), askedUrls)
    }
}
