package app.genre

import android.net.Uri
import httpclient.HttpBlockLoader
import app.content.CacheableContent
import app.solrofen.TaggedBlockLoader
import app.profile.ProfileProvider
import app.pagecache.PageLoader
import com.bratebex.android.vc2.model.block.VPListBlock
import com.bratebex.network.features.login.VPLink
import kotlinx.coroutines.suspendCancellableCoroutine

class GenreRemoteDataSource(private val profileProvider: ProfileProvider) {

    /**
     * Suspends until the loader calls back. It resumes on the main thread, and a null block
     * arrives as an exception rather than null.
     */
    suspend fun fetchUrlData(url: String): VPListBlock? {
        return suspendCancellableCoroutine { continuation ->
            val listLoader = HttpBlockLoader()
            // appendQueryParameter adds profileId even if the url already carries one.
            val uriBuilder = Uri.parse(url)
                .buildUpon()
                .appendQueryParameter("profileId", profileProvider.getProfileId())

            listLoader.fetchBlock(
                uriBuilder.build().toString(),
                BlockLoadCallback(continuation)
            )
        }
    }

    /**
     * Same profileId handling as fetchUrlData, but loads through PageLoader; the result is
     * untyped, so callers must cast it.
     */
    suspend fun fetchLinkData(url: String): Any? {
        return suspendCancellableCoroutine { continuation ->
            val uriBuilder = Uri.parse(url)
                .buildUpon()
                .appendQueryParameter("profileId", profileProvider.getProfileId())

            val blockLoader = TaggedBlockLoader()
            val link = VPLink()
            link.href = uriBuilder.build().toString()
            val content = CacheableContent(blockLoader, link, 0L)

            PageLoader(
                content,
                com.google.gson.internal.p_2(continuation)
            ).loadPage()
        }
    }
}
