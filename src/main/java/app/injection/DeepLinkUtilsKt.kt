/*
 * Validates deep-link URIs and turns a launch intent into an intent for VPProductActivity.
 * isValidDeepLink accepts a hierarchical URI in two cases: host "login" with both user and
 * new_user query parameters, or host "product" with both region and path parameters. Each
 * rejection is logged. When no link extra is present, resolveDeepLink builds a product URL from
 * the localized content base URL, the current country code and the URI's path parameter.
 */
package app.injection

import android.content.Intent
import android.net.Uri
import app.country.CountryProvider
import app.logging2.AppLog
import app.url.UrlBuilder
import com.bratebex.android.vc2.activity.VPProductActivity
import com.bratebex.android.vc2.activity.VPStartActivity
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager
import com.bratebex.network.features.login.VPLink

private const val TAG = "y0"

fun isValidDeepLink(uri: Uri): Boolean {

    // Android's getQueryParameter throws on non-hierarchical URIs, so this check must come before
    // any parameter is read.
    if (!uri.isHierarchical) {
        AppLog.verboseTagged(TAG, "Not a Hierarchical URI")
        return false
    }

    // These parameters only need to be present. An empty value such as user= still passes.
    if (uri.host == "login") {
        if (uri.getQueryParameter("user") == null) {
            AppLog.verboseTagged(
                TAG,
                "B2. No user specified for login URL schema (Open Start Page)"
            )
            return false
        }
        if (uri.getQueryParameter("new_user") == null) {
            AppLog.verboseTagged(
                TAG,
                "B2. new_user not specified for login URL schema (Open Start Page)"
            )
            return false
        }
    } else {
        // Region and path are checked before the host, so a non-login URI missing either one is
        // logged as that case even if its host is also wrong. Region is only checked for presence.
        val region = uri.getQueryParameter("region")
        val path = uri.getQueryParameter("path")

        if (region == null || path == null) {
            AppLog.verboseTagged(TAG, "B2. No Region or path (Open Start Page)")
            return false
        }

        val product = uri.host

        if ("product" != product) {
            AppLog.infoTagged(TAG, "B3. No Product (Open Start Page)")
            return false
        }
    }
    return true
}

/**
 * An explicit link extra (a String, or the VPLink a push hands over with no data) takes precedence
 * over the URI's query parameters.
 */
fun resolveDeepLink(activity: VPStartActivity, intent: Intent): Intent? {
    var deepLinkIntent: Intent? = null
    // With neither data nor the extra, nothing is resolved and null is returned.
    if (intent.data != null || intent.hasExtra("com.vp.link.extra")) {
        val countryCode =
            CountryProvider.instance.currentCountryCode
        val data = intent.data

        // A String extra wins. Only when it is absent is the same key read as a VPLink and its
        // href used.
        val deepLink = intent.getStringExtra("com.vp.link.extra")
            ?: intent.getParcelableExtra<VPLink>("com.vp.link.extra")?.href

        if (deepLink != null) {
            val link = VPLink()
            link.href = deepLink
            deepLinkIntent = VPProductActivity.createIntent(activity, link)
        } else {
            // Redirect to product page
            if (data != null && isValidDeepLink(data) && data.getQueryParameter("path") != null) {
                var contentBaseUrl: String = LocalizationCountryManager.getContentBaseUrl()
                // UrlBuilder.instance must be set. The base URL is passed to buildUrl together
                // with the current country code.
                contentBaseUrl = UrlBuilder.instance!!.buildUrl(
                    contentBaseUrl,
                    CountryProvider.instance.currentCountryCode
                )
                var path = data.getQueryParameter("path")
                // With a base B, a path "/series/a" becomes B/series/a by plain concatenation, and
                // "series/a" gets a slash inserted, giving the same result.
                if (path!!.startsWith("/")) {
                    path = contentBaseUrl + data.getQueryParameter("path")
                } else {
                    path = "$contentBaseUrl/${data.getQueryParameter("path")}"
                }
                AppLog.infoTagged(TAG, "Requested path: $path")

                val link = VPLink()
                link.href = path
                deepLinkIntent = VPProductActivity.createIntent(activity, link)
            }
        }
    }
    // The intent data and link are cleared on every path, so a later call with the same intent returns null.
    intent.data = null
    intent.removeExtra("com.vp.link.extra")
    return deepLinkIntent
}
