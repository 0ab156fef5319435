/*
 * Shows a web page in an embedded WebView and reports back to the caller through the activity
 * result. createIntent packs a URL and a type into extras. onCreate binds the views and loads the
 * URL only for type 0, after adding a country-select flag when isCountryMismatch finds one.
 * NavigationClient then checks each navigation: the app's Play Store page, or a URL accepted by
 * CountryUrlChecker, finishes with RESULT_OK. Any other URL is loaded in place with a Referer
 * header. Both client classes reach the shared views through the static getters.
 */
package com.bratebex.android.vc2.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import app.activity.base.InjectableActivity;
import app.country.CountryProvider;
import app.logging2.Logger;
import com.bratebex.android.R;
import com.bratebex.android.vc2.utility.CountryUrlChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity responsible for opening a web page in an embedded browser.
 */
public class VPBrowserActivity extends InjectableActivity {
    /**
     * Both views are looked up in onCreate before any page is loaded and stay null until then. The
     * web clients read them through the static getters at the bottom.
     */
    public ProgressBar progressBar;
    public View errorLayout;

    /**
     * Creates an Intent to launch a {@link VPBrowserActivity}.
     *
     * @param context the calling context
     * @param url the url to browse to
     * @param type the browse type; only 0 loads the page
     * @return the intent
     */
    public static Intent createIntent(@NonNull final Context context, final String url,
                                      final int type) {
        final Intent intent = new Intent(context, VPBrowserActivity.class);
        // These keys must match the ones read back in onCreate. A missing type extra is read there
        // as -1, which loads nothing.
        intent.putExtra("intent.extra.url", url);
        intent.putExtra("intent.extra.type", type);
        return intent;
    }

    /**
     * Reports whether two country sources differ. With a two-letter SIM country, the answer is
     * whether it differs from the network country, e.g. SIM "de" and network "at" give true.
     * Otherwise, on tablets only, the device locale's country, lowercased, is compared with
     * CountryProvider's current code. Other devices, and any exception on the way, give false, so
     * the boxed result is never null.
     */
    public final Boolean isCountryMismatch() {

        try {
            final TelephonyManager manager = (TelephonyManager)
                                                     getApplicationContext()
                                                             .getSystemService(Context.TELEPHONY_SERVICE);
            String countryISOCCode = manager.getSimCountryIso();

            if (countryISOCCode != null && countryISOCCode.length() == 2) {
                return !(countryISOCCode.equals(manager.getNetworkCountryIso()));
            }
            if (getResources().getBoolean(R.bool.isTablet)) {

                String countryISOCCode1 =
                        getResources().getConfiguration().locale.getCountry();
                String countryIPLookupCCode = CountryProvider.getInstance().getCurrentCountryCode();
                return !(countryISOCCode1.toLowerCase().equals(countryIPLookupCCode));
            }
        } catch (Exception e) {
            Logger.error(this.getClass().getSimpleName(), Log.getStackTraceString(e));
        }
        return false;

    }

    /**
     * Returns as soon as the load is started; progress and errors arrive later through the two
     * clients installed here.
     */
    public final void loadWebPage(final WebView webView, final String webPageToLoad) {

        String url = webPageToLoad;

        if (isCountryMismatch()) {
            // The flag is appended with "&", so a URL ending in "page?a=1" becomes
            // "page?a=1&forceCountrySelect=true".
            url = url + "&forceCountrySelect=true";
        }

        webView.setWebViewClient(new NavigationClient());
        webView.setWebChromeClient(new ProgressClient());
        // Cache, history and all cookies are cleared before every load, and the cookie calls pass
        // no completion callback.
        webView.clearCache(true);
        webView.clearHistory();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        final CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookies(null);
        cookieManager.removeAllCookies(null);

        webView.loadUrl(url);
    }

    /**
     * Sets up the toolbar.
     */
    public final void setupToolbar() {
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void loadBrowserUrl(String url, int type) {

        final WebView webView = findViewById(R.id.browser_webview);
        // Only type 0 loads anything. Any other value, including the -1 default from onCreate,
        // leaves the WebView blank.
        if (type == 0) {
            loadWebPage(webView, url);
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_browser);
        setupToolbar();
        progressBar = (ProgressBar) findViewById(R.id.loading_progressbar);
        errorLayout = findViewById(R.id.browser_general_error_layout);
        loadBrowserUrl(getIntent().getStringExtra("intent.extra.url"),
                getIntent().getIntExtra("intent.extra.type", -1));
        // RESULT_CANCELED stays the result unless NavigationClient replaces it before finishing.
        // The navigation callbacks run after onCreate returns, so this default cannot overwrite
        // their result.
        setResult(RESULT_CANCELED);
    }

    /**
     * Inner WebViewClient class
     * Responsible for catching Url Navigation event within the embedded browser e.g clicking on a
     * link
     */
    public final class NavigationClient extends WebViewClient {

        /** Keeps track of the visited URL. */
        private final List<String> urlHistory = new ArrayList<>();

        /**
         * Holds at most one entry, Referer, which is overwritten on each forwarded navigation. The
         * map is sent empty on the first one.
         */
        private final Map<String, String> refererHeaders = new HashMap<>();

        /**
         * Returning true means this method has already loaded the URL itself. Both branches that
         * finish the activity return false.
         */
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {

            final Uri uri = Uri.parse(url);

            String countryCode = CountryProvider.getInstance().getCurrentCountryCode();
            // A new checker is built for each navigation, so it uses the country code current at
            // that moment.
            CountryUrlChecker countryUrlChecker = new CountryUrlChecker(countryCode);

            /* Reaching the app's Play Store page ends the flow with RESULT_OK. */
            if (url.startsWith("https://play.google.com/store/apps/details?id=com.bratebex.android")
            ) {
                setResult(RESULT_OK);
                finish();
                return false;
            }

            if (countryUrlChecker.matches(uri)) {
                // Missing query parameters give a null user name and, through parseBoolean, a
                // false new-user flag. Only a case-insensitive "true" sets that flag.
                final String userMail = uri.getQueryParameter("user");
                final String isNewUser = uri.getQueryParameter("new_user");
                final boolean newAccount = Boolean.parseBoolean(isNewUser);
                final Intent intent = new Intent();
                intent.putExtra("intent.extra.user.name", userMail);
                intent.putExtra("intent.extra.is.new.user", newAccount);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // The last forwarded URL becomes the Referer: after forwarding A and then B,
                // loading C sends Referer B. The first URL from loadWebPage is never recorded, so
                // the first forwarded navigation sends no Referer.
                if (!urlHistory.isEmpty()) {
                    refererHeaders.put("Referer", urlHistory.get(urlHistory.size() - 1));
                }
                view.loadUrl(url, refererHeaders);
                urlHistory.add(url);
                return true;
            }
            return false;
        }

        @Override
        public void onReceivedError(final WebView view, final WebResourceRequest request,
                                    final WebResourceError error) {
            // A main-frame load error swaps the web view and progress bar for the error layout.
            if (!request.isForMainFrame()) {
                // Errors for sub-resources or sub-frames leave the current page and views as they
                // are.
                return;
            }
            view.setVisibility(View.GONE);
            getProgressBar(VPBrowserActivity.this).setVisibility(View.GONE);
            getErrorLayout(VPBrowserActivity.this).setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The bar is shown at each page start and hidden in onPageFinished, including for
            // pages loaded by the forwarding branch.
            getProgressBar(VPBrowserActivity.this).setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(final WebView view, final String url) {
            super.onPageFinished(view, url);
            getProgressBar(VPBrowserActivity.this).setVisibility(View.GONE);
        }
    }

    /**
     * Inner WebChromeClient class
     * Updates the progress bar with the page load progress
     */
    public final class ProgressClient extends WebChromeClient {
        @Override
        public void onProgressChanged(final WebView view, final int newProgress) {
            super.onProgressChanged(view, newProgress);
            // WebView progress runs from 0 to 100, which matches the progress bar's default
            // maximum.
            getProgressBar(VPBrowserActivity.this).setProgress(newProgress);
        }
    }

    /**
     * Gives the inner client classes the outer activity's views. Returns null before onCreate has
     * set them.
     */
    public static View getErrorLayout(VPBrowserActivity activity) {
        return activity.errorLayout;
    }

    public static ProgressBar getProgressBar(VPBrowserActivity activity) {
        return activity.progressBar;
    }

}
