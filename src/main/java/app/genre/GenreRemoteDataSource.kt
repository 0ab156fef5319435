/*
 * Loads genre content over the network by turning callback-based loaders into suspend functions.
 * Both methods add the current profile id as a query parameter to the given URL before loading.
 * fetchUrlData fetches one list block through BlockLoadCallback. fetchLinkData wraps the URL in a
 * link and loads a whole page through PageLoader.
 */
package app.genre

import android.net.Uri
import httpclient.HttpBlockLoader
import app.content.CacheableContent
import app.solrofen.TaggedBlockLoader
import profile.ProfileIdProvider
import app.content.Page
import app.pagecache.PageHolder
import app.pagecache.PageLoader
import app.pageloader2.PageLoadCallback
import app.solrofen.BlockLoader
import com.bratebex.android.vc2.model.block.VPListBlock
import com.bratebex.network.features.login.VPLink
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class GenreRemoteDataSource(private val profileProvider: ProfileIdProvider) {

    suspend fun fetchUrlData(url: String): VPListBlock? {
        return suspendCancellableCoroutine { continuation ->
            val listLoader = HttpBlockLoader()
            // appendQueryParameter adds to any existing parameters, so a URL that already has
            // profileId ends up with it twice.
            val uriBuilder = Uri.parse(url)
                .buildUpon()
                .appendQueryParameter("profileId", profileProvider.getProfileId())

            // The loader reports back through BlockLoadCallback, which resumes this coroutine on
            // the main thread or fails it when no block arrives.
            listLoader.fetchBlock(
                uriBuilder.build().toString(),
                BlockLoadCallback(continuation)
            )
        }
    }

    suspend fun fetchLinkData(url: String): Any? {
        return suspendCancellableCoroutine { continuation ->
            val uriBuilder = Uri.parse(url)
                .buildUpon()
                .appendQueryParameter("profileId", profileProvider.getProfileId())

            val blockLoader = TaggedBlockLoader()
            val link = VPLink()
            link.href = uriBuilder.build().toString()
            @Suppress("UNCHECKED_CAST")
            val content = CacheableContent(blockLoader as BlockLoader<Page>, link, 0L)

            // The page, or null, resumes the caller; a failure resumes it with the holder's error.
            PageLoader(
                content,
                object : PageLoadCallback<Page> {
                    override fun onGetPageSuccess(page: Page?) = continuation.resume(page)
                    override fun onGetPageFailure(pageHolder: PageHolder<Page>) =
                        continuation.resumeWithException(Exception(pageHolder.errorType.toString()))
                }
            ).loadPage()
        }
    }
}
