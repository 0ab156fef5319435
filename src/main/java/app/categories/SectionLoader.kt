package app.categories

import app.content.CacheableContent
import app.pagecache.PageLoader
import app.solrofen.SectionPageParser
import com.bratebex.networkV2.api.dto.page.base.VPSection
import kotlinx.coroutines.suspendCancellableCoroutine

class SectionLoader {
    companion object {
        /**
         * Suspends until the loader's callback resumes the continuation; the section is fetched
         * again from its href.
         */
        suspend fun loadSection(section: VPSection): VPSection? =
            suspendCancellableCoroutine { cont ->
                PageLoader(
                    cacheable = CacheableContent(
                        SectionPageParser(),
                        section.href,
                        0L
                    ),
                    callback = com.google.gson.internal.n_2(cont)
                ).loadPage()
            }
    }
}
