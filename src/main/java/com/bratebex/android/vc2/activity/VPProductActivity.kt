package com.bratebex.android.vc2.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import app.activity.base.ProductActivityBase
import app.content.Page
import app.content.ProductPage
import app.pagecache.PageHolder
import app.pageloader.PageIntentFactory
import com.bratebex.android.R
import com.bratebex.android.chromecast.view.VPCastMiniControllerLayout
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.network.features.login.VPLink
import com.bratebex.android.vc2.model.isTypeSport
import product.ui.LiveSportsProductFragment
import product.ui.ProductFragment
import product.ui.SportRightPageFragment

/**
 * The product page. It shows ProductFragment for the product in the intent, or first loads the
 * product page behind the link in the intent (a page that is no product page is opened the way
 * PageIntentFactory opens any page, and this screen closes).
 */
class VPProductActivity : ProductActivityBase(), ProductFragment.ProductCallback, SportRightPageFragment.MiniControllerProvider,
    PageIntentFactory.PageNavigationCallback {

    override val isOfflineCapable: Boolean
        get() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product)
        if (savedInstanceState != null) return
        val product = intent.getParcelableExtra<VPProduct>(EXTRA_PRODUCT)
        val link = intent.getStringExtra(EXTRA_LINK)
        when {
            product != null -> showProduct(product, intent.getStringExtra(EXTRA_BLOCK_ID))
            !link.isNullOrEmpty() ->
                PageIntentFactory.startPageLoad(this, PageIntentFactory.buildPageLink(this, link, true), this, true)
            else -> finish()
        }
    }

    override fun getMiniController(): VPCastMiniControllerLayout = findViewById(R.id.include_cast_mini_controller)

    override fun onPageSuccess(loadedPage: Page, link: String) {
        if (isFinishing) return
        val product = (loadedPage as? ProductPage)?.product
        if (product != null) {
            showProduct(product, null)
        } else {
            startActivity(PageIntentFactory.createPageIntent(this, loadedPage, Uri.parse(link), null))
            finish()
        }
    }

    override fun onPageFailure(result: PageHolder<*>) {
        finish()
    }

    private fun showProduct(product: VPProduct, blockId: String?) {
        // A sport section's page (PageIntentFactory names it by its self link) is the sports-rights
        // page, a sport event has the live-sports page, any other product the title page.
        val selfLink = intent.getStringExtra("intent.extra.selflink")
        val fragment = when {
            selfLink != null -> SportRightPageFragment()
            product.isTypeSport -> LiveSportsProductFragment()
            else -> ProductFragment()
        }.apply {
            // The playback authorization and tracking handler that PlaybackStarter hands a live
            // sport's page go on to the page, which plays with them.
            arguments = bundleOf("bundle.product" to product, "bundle.product.block.id" to blockId, "intent.extra.selflink" to selfLink,
                "intent.extra.auth.result" to intent.getStringExtra("intent.extra.auth.result"),
                "intent.extra.tracking.handler" to intent.getParcelableExtra<Parcelable>("intent.extra.tracking.handler"))
        }
        // Added under its back-stack name, as getCurrentFragment finds the screen that its sheets
        // (download, download quality) report to; back with one entry closes the activity.
        val tag = ProductFragment::class.java.name
        supportFragmentManager.commit { replace(R.id.content_frame, fragment, tag).addToBackStack(tag) }
    }

    /** Builds the intent for a product opened from a block (blockId names the block, for tracking). */
    object IntentFactory {
        @JvmStatic
        fun createIntent(context: Context, product: VPProduct?, blockId: String?): Intent =
            newIntent(context, product).putExtra(EXTRA_BLOCK_ID, blockId)
    }

    /** Builds the intent for a product known only by its link. */
    object IntentBuilder {
        @JvmStatic
        fun createIntent(context: Context, link: VPLink?): Intent = newLinkIntent(context, link)
    }

    companion object {
        private const val EXTRA_PRODUCT = "product.single.extra"
        private const val EXTRA_LINK = "com.vp.link.extra"
        private const val EXTRA_BLOCK_ID = "bundle.product.block.id"

        @JvmStatic
        fun newIntent(context: Context, product: VPProduct?): Intent =
            Intent(context, VPProductActivity::class.java).putExtra(EXTRA_PRODUCT, product)

        @JvmStatic
        fun newIntent(context: Context, productUrl: String?): Intent =
            Intent(context, VPProductActivity::class.java).putExtra(EXTRA_LINK, productUrl)

        @JvmStatic
        fun newLinkIntent(context: Context, link: VPLink?): Intent = newIntent(context, link?.href)

        @JvmStatic
        fun createIntent(context: Context, product: VPProduct?): Intent = newIntent(context, product)

        @JvmStatic
        fun createIntent(context: Context, link: VPLink?): Intent = newLinkIntent(context, link)
    }
}
