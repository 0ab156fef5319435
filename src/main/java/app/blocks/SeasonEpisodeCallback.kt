/*
 * Page-load callback for an article-type product page: it starts a transition to the first episode
 * of the first season. Other pages, empty seasons or episode lists, and failed loads do nothing.
 */
package app.blocks

import app.content.Page
import app.content.ProductPage
import app.pagecache.PageHolder
import app.pageloader.PageIntentFactory
import com.bratebex.android.vc2.model.isTypeArticle

class SeasonEpisodeCallback(val owner: BaseProductViewHolder) :
    PageIntentFactory.PageNavigationCallback {

    override fun onPageSuccess(page: Page, path: String) {
        val pp = page as? ProductPage
        val episode = pp?.product
        val next = if (episode != null && episode.isTypeArticle) {
            pp.seasons.firstOrNull()?.allEpisodes?.let { it.firstOrNull() }
        } else {null}
        if (next != null) owner.clickCallback.onProductTransitionTracked(null, null, next, null, false)
    }

    override fun onPageFailure(pageHolder: PageHolder<*>) { }
}
