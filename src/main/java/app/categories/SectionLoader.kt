package app.categories

import app.content.CacheableContent
import app.content.FeatureboxPage
import app.pagecache.PageHolder
import app.pagecache.PageLoader
import app.pageloader2.PageLoadCallback
import app.solrofen.SectionPageParser
import com.bratebex.networkV2.api.dto.page.base.VPSection
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class SectionLoader {
    companion object {
        /**
         * Suspends until the loader's callback resumes the continuation; the section is fetched
         * again from its href. A failed load resumes with an exception naming its error type.
         */
        suspend fun loadSection(section: VPSection): FeatureboxPage? =
            suspendCancellableCoroutine { cont ->
                PageLoader(
                    CacheableContent(
                        SectionPageParser(),
                        section.link,
                        0L
                    ),
                    object : PageLoadCallback<FeatureboxPage> {
                        override fun onGetPageSuccess(page: FeatureboxPage?) = cont.resume(page)
                        override fun onGetPageFailure(pageHolder: PageHolder<FeatureboxPage>) =
                            cont.resumeWithException(Exception(pageHolder.errorType?.toString()))
                    }
                ).loadPage()
            }
    }
}
