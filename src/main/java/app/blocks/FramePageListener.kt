/*
 * Stores a successfully loaded page on the frame page it was built for; a failed load leaves that
 * frame page's page unchanged.
 */
package app.blocks

import com.bratebex.android.vc2.model.block.VPFramePage
import app.content.Page
import app.pagecache.PageHolder
import app.pageloader.PageIntentFactory

class FramePageListener(
    val framePage: VPFramePage
) : PageIntentFactory.PageNavigationCallback {

    override fun onPageSuccess(page: Page, path: String) {
        framePage.page = page
    }

    override fun onPageFailure(pageHolder: PageHolder<*>) {
    }

}
