/*
 * Wraps the outcome of an asynchronous page request, a failure with no response or a received
 * response, in a PageResponse and posts a PageResultTask to the loader's main-thread handler,
 * where parsing and the listener calls happen.
 */
package app.pagecache

import api.PageResponse
import app.content.Page
import app.network2.ResponseCallback
import okhttp3.Response
import java.io.IOException

class PageCallback internal constructor(
    private val pageLoader: PageLoader<Page>,
    private val href: String
) : ResponseCallback {
    override fun onFailure(e: IOException)  {
        val errorResponse = PageResponse<Page>(pageLoader.page, null)
        pageLoader.handler.post(pageLoader.PageResultTask(href, errorResponse, pageLoader.sectionManager))
    }

    @Throws(IOException::class)
    override fun onResponse(response: Response) {
        val successResponse = PageResponse<Page>(pageLoader.page, response)
        pageLoader.handler.post(pageLoader.PageResultTask(href, successResponse, pageLoader.sectionManager))
    }
}
