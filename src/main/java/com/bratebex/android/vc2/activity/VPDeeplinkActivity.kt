package com.bratebex.android.vc2.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.activity.base.DeeplinkActivityBase
import app.content.Page
import app.pagecache.PageHolder
import app.pageloader.PageIntentFactory

/**
 * Takes the links the app is opened with. A login link (bratebex://login?user=…&new_user=…) opens
 * the login; a product link (bratebex://product?region=…&path=…) goes the way the launcher goes
 * (splash, then the start screen, which opens it with resolveDeepLink); a web site link has its
 * page loaded and opened as PageIntentFactory opens any page.
 */
class VPDeeplinkActivity : DeeplinkActivityBase(), PageIntentFactory.PageNavigationCallback {

    override val isOfflineCapable: Boolean
        get() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val link = intent.data
        when {
            link == null -> finish()
            link.scheme == "https" ->
                PageIntentFactory.startPageLoad(this, PageIntentFactory.buildPageLink(this, link.path.orEmpty(), false), this, true)
            link.host == "login" -> open(Intent(this, VPLoginActivity::class.java).setData(link))
            else -> open(Intent(this, VPSplashScreenActivity::class.java).setData(link))
        }
    }

    override fun onPageSuccess(loadedPage: Page, link: String) {
        open(PageIntentFactory.createPageIntent(this, loadedPage, intent.data ?: Uri.parse(link), intent))
    }

    override fun onPageFailure(result: PageHolder<*>) {
        finish()
    }

    private fun open(next: Intent) {
        startActivity(next)
        finish()
    }
}
