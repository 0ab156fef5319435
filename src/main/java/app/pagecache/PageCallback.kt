package app.pagecache

import api.PageResponse
import app.content.Page
import app.network2.ResponseCallback
import vn.g0_2
import java.io.IOException

/**
 * Both network outcomes are posted to the loader's main-thread handler, so parsing and listener
 * calls run there.
 */
class PageCallback internal constructor(
    private val pageLoader: PageLoader<Page>,
    private val href: String
) : ResponseCallback {
    override fun onFailure(e: IOException)  {
        // A null body stands for the failed request.
        val errorResponse = PageResponse<Page>(pageLoader.page, null)
        pageLoader.handler.post(app.pagecache.PageResultTask(href, errorResponse, pageLoader.sectionManager))
    }

    @Throws(IOException::class)
    override fun onResponse(response: g0_2) {
        val successResponse = PageResponse<Page>(pageLoader.page, response)
        pageLoader.handler.post(app.pagecache.PageResultTask(href, successResponse, pageLoader.sectionManager))
    }
}
