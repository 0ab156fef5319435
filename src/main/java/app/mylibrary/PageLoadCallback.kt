/*
 * Adapts page loader callbacks to a suspended coroutine expecting a ListBlockPage: failure resumes
 * with an exception carrying the request's text, and success resumes with the page or with an
 * exception when it is null.
 */
package app.mylibrary

import app.content.ListBlockPage
import app.content.Page
import app.pagecache.PageHolder
import app.pageloader2.PageLoadCallback as PageLoadListener
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class PageLoadCallback(private val continuation: CancellableContinuation<ListBlockPage>) : PageLoadListener<Page> {
    override fun onGetPageFailure(pageHolder: PageHolder<Page>) {
        val exception = Exception(pageHolder.request.toString())
        continuation.resumeWithException(exception)
    }

    override fun onGetPageSuccess(page: Page?) {
        // A non-null page of another type throws ClassCastException here instead of resuming.
        val listBlockPage = page as ListBlockPage?
        when {
            listBlockPage != null -> continuation.resume(listBlockPage)
            else -> continuation.resumeWithException(Exception())
        }
    }
}
