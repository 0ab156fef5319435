/*
 * Forwards a page load's outcome to a PageNavigationCallback and follows at most one redirect. On
 * a REDIRECT_NEEDED failure with a redirect path, and only if allowRedirect, it starts a fresh
 * load with redirects disabled instead of reporting failure.
 */
package app.pageloader

import android.content.Context
import app.content.GenericPage
import app.content.Page
import app.pagecache.PageHolder
import app.pageloader2.ErrorType
import app.pageloader2.PageLoadCallback

class PageLoadHandler(
    val context: Context,
    val link: GenericPage,
    val callback: PageIntentFactory.PageNavigationCallback,
    val allowRedirect: Boolean
) : PageLoadCallback<Page> {
    override fun onGetPageFailure(result: PageHolder<Page>) {
        if (result.errorType === ErrorType.REDIRECT_NEEDED) {
            val redirectError = result.request
            if (redirectError.hasRedirectPath() && allowRedirect) {
                val redirectPath = redirectError.redirectPath
                // Redirect targets load as external links, using the stored content URL.
                val link = PageIntentFactory.buildPageLink(context, redirectPath ?: "", true)
                PageIntentFactory.startPageLoad(context, link, callback, false)
                return
            }
        }
        callback.onPageFailure(result)
    }

    override fun onGetPageSuccess(loadedPage: Page) {
        val href = link.link.href
        callback.onPageSuccess(loadedPage, href)
    }
}
