/*
 * Turns two callback-based loaders into suspend calls; each coroutine stays suspended until the
 * callback holding its continuation resumes it. Both add the current profileId from
 * ProfileIdProvider to the request URI. fetchPageFromLink builds a new string and fetches one
 * block over HTTP. fetchPageData rewrites the section's link and loads it as a cacheable page.
 */
package app.mylibrary

import android.net.Uri

import com.bratebex.networkV2.api.dto.page.base.VPSection
import com.bratebex.android.vc2.model.block.VPListBlock

import app.content.ListBlockPage
import app.solrofen.TaggedBlockLoader
import app.pagecache.PageLoader
import app.content.CacheableContent
import httpclient.HttpBlockLoader

import profile.ProfileIdProvider

import kotlinx.coroutines.suspendCancellableCoroutine

class MyLibraryRemoteSource(
    private val profileIdProvider: ProfileIdProvider
) {
    suspend fun fetchPageFromLink(link: String): VPListBlock =
        suspendCancellableCoroutine { continuation ->
            val loader = HttpBlockLoader()
            // The link argument itself is not changed; only the string handed to the loader
            // carries profileId.
            val uri =
                Uri
                    .parse(link)
                    .buildUpon()
                    .appendQueryParameter("profileId", profileIdProvider.getProfileId())
                    .build()
                    .toString()

            loader.fetchBlock(
                uri,
                BlockLoadCallback(continuation)
            )
        }

    suspend fun fetchPageData(section: VPSection): ListBlockPage =
        suspendCancellableCoroutine { continuation ->
            val link = section.link
            // This rewrites section.link.href in place, so the caller's section keeps the changed
            // href. Any earlier profileId is replaced rather than repeated.
            val current = Uri.parse(link.href)
            // Example: /p?a=1&profileId=7&a=2 becomes /p?a=1&a=2&profileId=<current id>. Values
            // keep their order, but repeated names are grouped at the place where that name first
            // appeared.
            val builder = current.buildUpon().clearQuery()
            for (name in current.queryParameterNames) {
                if (name == "profileId") continue
                for (value in current.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, value)
                }
            }
            link.href =
                builder
                    .appendQueryParameter("profileId", profileIdProvider.getProfileId())
                    .build()
                    .toString()

            val page = CacheableContent(
                TaggedBlockLoader(),
                link,
                0L
            )
            val callback = PageLoadCallback(continuation)
            PageLoader(
                page = page,
                listener = callback
            ).loadPage()
        }
}
