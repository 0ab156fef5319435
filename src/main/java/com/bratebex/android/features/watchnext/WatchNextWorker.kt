/*
 * Syncs the TV Watch Next row with a server block of products. It requests 20 products per page
 * from a block URL and keeps the first 10 that are not TVOD/EST. It then reconciles them with the
 * Watch Next programs read from the TvProvider, matching each product's system guid against a
 * program's internalProviderId. Programs with no matching product are deleted first. After that,
 * matched EPISODE and MOVIE products update their program and unmatched ones are inserted. The
 * block URL is stored in SharedPreferences so a run without input reuses the last one, and each
 * per-program write holds the WatchNextRepository lock.
 */
package com.bratebex.android.features.watchnext

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.util.Log
import androidx.tvprovider.media.tv.PreviewChannelHelper
import androidx.tvprovider.media.tv.TvContractCompat.WatchNextPrograms
import androidx.tvprovider.media.tv.WatchNextProgram
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.bratebex.network.dto.VPContinueWatching.ContinueWatchingType
import com.bratebex.network.dto.VPProduct
import com.bratebex.network.repository.ContentRepository
import app.logging2.Logger
import kotlinx.coroutines.runBlocking

/**
 * The repository supplies the block products, and the preferences hold the last block URL between
 * runs.
 */
class WatchNextWorker(
    val context: Context,
    params: WorkerParameters,
    val contentRepository: ContentRepository,
    val sharedPreferences: SharedPreferences
) : Worker(context, params) {

    /**
     * Worker runs doWork on a background thread, so the runBlocking below blocks only that thread
     * until every provider write has finished.
     */
    @SuppressLint("RestrictedApi")
    override fun doWork(): Result {
        // Unsupported devices end with failure before any preference or provider access.
        if (!WatchNextRepository.isWatchNextSupported(context)) {
            Logger.warning("Watch Next is not supported on this device", null)
            return Result.failure()
        }
        val inputBlockUrl = inputData.getString("BLOCK_URL")
        // Fall back to the last stored block url when none is passed in
        val blockUrl = if (inputBlockUrl == null) {
            sharedPreferences.getString("LAST_CONTINUE_WATCHING_BLOCK_URL", null)
                ?: return Result.failure()
        } else {
            // commit() writes synchronously, so the URL is already stored if a later run arrives
            // with no BLOCK_URL.
            val editor = sharedPreferences.edit()
            editor.putString("LAST_CONTINUE_WATCHING_BLOCK_URL", inputBlockUrl).commit()
            inputBlockUrl
        }
        runBlocking {
            // Forces the page size, e.g. "...?productsPerPage=6&page=1" becomes
            // "...?productsPerPage=20&page=1"; a URL without that parameter is used unchanged.
            val productsUrl = blockUrl.replace("productsPerPage=\\d+".toRegex(), "productsPerPage=20")
            val products = contentRepository.getBlockProductsSuspendable(productsUrl)
            val continueWatchingProducts = products
                .filter { !it.isTvodOrEst } // Watch Next excludes TVOD/EST products
                .take(10)
            val existingPrograms = ArrayList<WatchNextProgram>()
            // Reads every Watch Next row with the full program projection; a null cursor leaves
            // the list empty, and use() closes the cursor.
            context.contentResolver.query(WatchNextPrograms.CONTENT_URI, WatchNextProgram.PROJECTION, null, null, null)
                ?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        do {
                            existingPrograms.add(WatchNextProgram.fromCursor(cursor))
                        } while (cursor.moveToNext())
                    }
                }

            val updatedExistingPrograms = continueWatchingProducts.filter { product -> // Updating existing programs
                if (existingPrograms.isNullOrEmpty()) false else {
                    existingPrograms.any { program ->
                        product.system?.guid == program.internalProviderId
                    }
                }
            }
            // Existing matches come first and new products after them, so the loop below updates
            // before it inserts; together the two filters cover every kept product exactly once.
            val dismissedProducts = updatedExistingPrograms +
                continueWatchingProducts.filter { product -> // Finding new programs to add
                    existingPrograms.none { program ->
                        product.system?.guid == program.internalProviderId
                    }
                }

            // This includes programs for products dropped by the TVOD/EST filter or by the limit
            // of 10.
            val deletions = existingPrograms.filter { program -> // Deleting programs that are no longer valid
                !continueWatchingProducts.any { product ->
                    program.internalProviderId == product.system?.guid
                }
            }
            deletions.forEach { program ->
                synchronized(WatchNextRepository) {
                    Logger.info("Trying to Removing content from Watch Next: ${program.title}")
                    val internalProviderId = program.internalProviderId!!
                    var existingProgram = synchronized(WatchNextRepository) {
                        // Looks the program up again through WatchNextRepository instead of
                        // reusing the row just read; a null result skips this deletion with an
                        // error log.
                        WatchNextRepository.findWatchNextProgram(context) { candidate ->
                            candidate.internalProviderId == internalProviderId
                        }
                    }
                    if (existingProgram == null) {
                        Logger.error("Unable to delete. No program found with programId $internalProviderId", null)
                        return@forEach
                    }
                    val rowId = existingProgram?.id ?: -1
                    val deleteUri = ContentUris.withAppendedId(WatchNextPrograms.CONTENT_URI, rowId)
                    val deleteCount = context.contentResolver.delete(deleteUri, null, null)
                    // Exactly one deleted row counts as success. Zero or several rows are logged
                    // as errors, and either way the loop moves on to the next program.
                    when (deleteCount) {
                        1 -> {
                            Logger.info("Content successfully removed from Watch Next")
                            return@forEach
                        }
                        else ->
                            Logger.error("Content failed to be removed from Watch Next, delete count $deleteCount", null)
                    }
                }
            }
            dismissedProducts.forEach { product ->
                synchronized(WatchNextRepository) {
                    // Only episodes and movies reach the Watch Next write; every other type falls
                    // to the error log at the end.
                    when (product.type) {
                        VPProduct.ProductType.EPISODE, VPProduct.ProductType.MOVIE -> {
                            // A product with no system or guid is matched under the empty string.
                            val internalProviderId = product.system.let { system -> system?.guid ?: "" }
                            var isUpdate = false
                            var existingProduct = synchronized(WatchNextRepository) {
                                WatchNextRepository.findWatchNextProgram(context) { program ->
                                    program.internalProviderId == internalProviderId
                                }
                            }
                            Logger.info("insertOrUpdateToWatchNext, existingProduct = $existingProduct ,internalProviderId = $internalProviderId")
                            // Starting from the found program keeps its existing fields, and the
                            // attributes applied below overwrite them.
                            var programBuilder = existingProduct?.let { program ->
                                WatchNextProgram.Builder(program)
                            } ?: WatchNextProgram.Builder()
                            val type: Int =
                                when (product.type) {
                                    VPProduct.ProductType.EPISODE -> 3 // TV episode
                                    VPProduct.ProductType.MOVIE -> 0 // movie
                                    else -> throw IllegalArgumentException("Watch Next is not supported for Video Type: ${product.type}")
                                }
                            val completedPercentage: Int
                            val lastPlaybackPositionMillis: Int
                            var watchNextType: Int
                            // A null continueWatching or type takes the else branch, with zero for
                            // type, position and the percentage value.
                            when (product.user?.continueWatching?.continueWatchingType) {
                                ContinueWatchingType.DEFAULT -> {
                                    watchNextType = WatchNextPrograms.WATCH_NEXT_TYPE_CONTINUE // continue watching
                                    lastPlaybackPositionMillis = product.elapsedProgress.toInt()
                                    completedPercentage = product.content?.duration?.milliseconds
                                        ?: 0
                                }
                                ContinueWatchingType.NEXT -> {
                                    watchNextType = WatchNextPrograms.WATCH_NEXT_TYPE_NEXT // Next
                                    lastPlaybackPositionMillis = 0
                                    completedPercentage = 0
                                }
                                ContinueWatchingType.NEW -> { // New
                                    watchNextType = WatchNextPrograms.WATCH_NEXT_TYPE_NEW
                                    lastPlaybackPositionMillis = 0
                                    completedPercentage = 0
                                }
                                else -> {
                                    watchNextType = 0
                                    lastPlaybackPositionMillis = 0
                                    completedPercentage = 0
                                }
                            }
                            if (existingProduct != null) {
                                isUpdate = true
                            }
                            // The builder and the values computed above go to
                            // WatchNextRepository.applyProductAttributes before build(), so both
                            // the update and insert paths write the same attributes.
                            WatchNextRepository.applyProductAttributes(
                                programBuilder,
                                product,
                                type,
                                watchNextType,
                                lastPlaybackPositionMillis,
                                completedPercentage
                            )

                            val watchNextProgram = programBuilder.build()

                            // Stays 0 after an update, becomes the parsed row id after a
                            // successful insert, and becomes -1 after a SecurityException; only
                            // the log at the end reads it.
                            var programId = 0L
                            if (isUpdate == true) {
                                val publisher = PreviewChannelHelper(context)
                                val rowId = existingProduct?.id ?: -1

                                // Updates the provider row with the id of the program found above,
                                // not a new one.
                                publisher.updateWatchNextProgram(watchNextProgram, rowId)
                                Logger.info("Updated program in Watch Next row: ${watchNextProgram.title}")
                            } else {
                                try {
                                    try {
                                        val insertUri: Uri? = context
                                            .contentResolver
                                            .insert(
                                                WatchNextPrograms.CONTENT_URI, watchNextProgram.toContentValues()
                                            )

                                        // parseId throws NumberFormatException, an
                                        // IllegalArgumentException, when the last path segment is
                                        // not a number, and the outer catch handles that.
                                        programId = ContentUris.parseId(insertUri!!)
                                    } catch (e: SecurityException) {
                                        Log.e(
                                            "PreviewChannelHelper",
                                            "Your app's ability to insert data into the TvProvider may have been revoked.",
                                            e
                                        )
                                        programId = -1
                                    }
                                    // Runs after a successful insert and also after a
                                    // SecurityException, since the inner catch absorbs it.
                                    Logger.info("Added New program to Watch Next row: ${watchNextProgram.title}")
                                } catch (e: IllegalArgumentException) {
                                    Logger.error("Unable to add program to Watch Next row. ${e.localizedMessage}", e)
                                    e.printStackTrace()
                                }
                            }
                            Logger.info("Final added/updated programId = $programId")
                        }
                        else -> {
                            Logger.error("Watch Next is not supported for Video Type: ${product.type}", null)
                        }
                    }
                }
            }
        }
        // Success is returned whatever the per-program outcomes were; only exceptions thrown
        // outside the per-item catches, such as from the repository fetch, leave doWork without a
        // result.
        return Result.success()
    }
}
