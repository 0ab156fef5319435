/*
 * Turns page links into loaded pages and loaded pages into activity intents. startPageLoad wires a
 * PageLoadHandler to a new PageLoader and starts loading, and the handler reports back through
 * PageNavigationCallback. createPageIntent picks the target screen from the loaded page's type.
 * buildPageLink makes the GenericPage for a path, based either on a stored content URL or on a
 * country-specific URL. createProductIntent chooses between the player and the product screen.
 */
package app.pageloader

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import app.content.CategoryPage
import app.content.EmbeddedFeedPage
import app.content.GenericPage
import app.content.Page
import app.content.ProductPage
import app.country.CountryProvider
import app.pagecache.PageHolder
import app.pagecache.PageLoader
import app.preferences.Preferences
import app.purchase.PurchaseConfig
import app.url.UrlBuilder
import com.bratebex.android.vc2.activity.VPCategoryActivity
import com.bratebex.android.vc2.activity.VPProductActivity
import com.bratebex.android.vc2.activity.VPStartActivity
import com.bratebex.android.vc2.activity.player.VPPlayerActivity
import com.bratebex.android.vc2.model.VPCategory
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.VPProductUtils
import com.bratebex.android.vc2.model.block.VPEmbeddedSportPage
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager
import com.bratebex.network.features.login.VPLink

object PageIntentFactory {
    /**
     * Returns the loader already started; allowRedirect decides whether the handler may follow a
     * redirect.
     */
    fun startPageLoad(context: Context, link: GenericPage, navigationCallback: PageNavigationCallback, allowRedirect: Boolean): PageLoader<*> {
        val handler = PageLoadHandler(context, link, navigationCallback, allowRedirect)
        val loader = PageLoader<Page>(link, handler)
        loader.loadPage()

        return loader
    }

    /**
     * pageUrl is passed unchanged as the second GenericPage argument; only the first argument
     * depends on isExternal.
     */
    fun buildPageLink(context: Context, pageUrl: String, isExternal: Boolean): GenericPage {
        val country = CountryProvider.instance.getCurrentCountryCode()
        val urlBuilder = UrlBuilder.instance!!
        val contentBaseUrl = LocalizationCountryManager.getContentBaseUrl()
        val pageUrlToStart: String
        if (isExternal) {
            val generalPreferences = Preferences.getGeneralPreferences(context)
            // The !! throws if preferences hold no content URL for this base URL.
            pageUrlToStart = generalPreferences.getContentUrl(contentBaseUrl)!!
        } else {
            pageUrlToStart = urlBuilder.buildUrl(contentBaseUrl, country)
        }
        return GenericPage(pageUrlToStart, pageUrl)
    }

    fun createPageIntent(context: Context, loadedPage: Page, link: Uri, originalIntent: Intent?): Intent {
        // Articles and products go through createProductIntent; the cast throws if such a page is
        // not a ProductPage.
        if (loadedPage.pageType == "article" || loadedPage.pageType == "product") {
            return createProductIntent(context, loadedPage as ProductPage, link)
        } else if (loadedPage.pageType == "metadata" && loadedPage.activeSection?.type == "sport") {
            val embeddedFeedPage = loadedPage as EmbeddedFeedPage
            val productPage = embeddedFeedPage.productPage
            val intent = if (productPage != null) {
                createProductIntent(context, productPage, link)
            } else {
                val sportDataLink: VPEmbeddedSportPage? = embeddedFeedPage.sportPage
                val sportData = sportDataLink?.sportData
                val productLink: VPLink? = if (sportData != null) {
                    VPLink(sportData)
                } else {
                    null
                }
                VPProductActivity.newLinkIntent(context, productLink)
            }
            // Both sport branches get the page label as the self-link extra.
            intent.putExtra("intent.extra.selflink", embeddedFeedPage.label)
            return intent
        } else if (loadedPage is CategoryPage) {
            val category = VPCategory(loadedPage.link)
            val intent = Intent(context, VPCategoryActivity::class.java)
            intent.putExtra("com.vp.category.extra", category)
            return intent
        } else {
            // Any other page falls back to the start screen, carrying over the original intent's
            // extras and data; CLEAR_TOP is set only when extras were copied.
            val startIntent = Intent(context, VPStartActivity::class.java)
            if (originalIntent != null) {
                if (originalIntent.extras != null) {
                    startIntent.putExtras(originalIntent)
                    startIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                }

                val data = originalIntent.data

                data?.let {
                    startIntent.setData(data)
                }
            }

            startIntent.putExtra("SECTION_ID", loadedPage.sectionId)
            return startIntent
        }
    }

    /**
     * The player opens directly only when purchase checking is enabled as true or the product
     * needs no purchase, and action is "play". For example, a rented TVOD product with action=play
     * goes to the player, while an unbought PPV product goes to the product screen.
     */
    private fun createProductIntent(context: Context, loadedPage: ProductPage, link: Uri): Intent {
        val product: VPProduct? = loadedPage.product
        val intent: Intent
        val action = link.getQueryParameter("action")
        // Paid content that the user has not bought or rented yet must not start playback directly.
        val isProductNeedsPurchase = PurchaseConfig.purchaseCheckEnabled == true && product != null &&
            (product.isPPV() || VPProductUtils.isTvod(product) || VPProductUtils.isTvodEst(product)) &&
            !product.productUserData.isEntitled && !product.productUserData.isRented
        // TextUtils.equals treats a missing action as unequal to "play", so links without it open
        // the product screen.
        if (TextUtils.equals(action, "play") && !isProductNeedsPurchase) {
            intent = Intent(context, VPPlayerActivity::class.java)
            intent.putExtra("product.single.extra", product)
            intent.putExtra("extra_is_downloaded", false)
            intent.putExtra("intent.extra.deeplink", true)
        } else {
            intent = VPProductActivity.newIntent(context, product)
        }

        return intent
    }

    /**
     * Receives startPageLoad's outcome: the PageHolder on failure, the page and the link's href on
     * success.
     */
    interface PageNavigationCallback {
        fun onPageFailure(result: PageHolder<*>)

        fun onPageSuccess(loadedPage: Page, link: String)
    }
}
