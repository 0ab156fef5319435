/*
 * Fetches the sport schedule page for a home-screen widget and pushes the result into the widget.
 * doWork() obtains the AppWidgetManager, and updateWidget() then installs a click template on the
 * list, checks market, login and connectivity, and starts a PageLoader whose PageLoadCallback
 * receives the result. On success the callback rebuilds the shared WidgetDataProvider.items with a
 * day header before each day's first event. It then binds the list to VPRemoteViewsCreator and
 * notifies the widget, so its factory queries the provider again. Missing preconditions and load
 * failures show a text message in place of the list, and a relogin error starts a relogin in the
 * application's scope.
 */
package com.bratebex.android.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.content.CacheableContent
import app.content.CategoryPage
import app.content.Page
import app.country.CountryProvider
import app.logging2.AppLog
import app.network.Market
import app.pagecache.PageHolder
import app.pagecache.PageLoader
import app.pageloader2.ErrorType
import app.pageloader2.PageLoadCallback as PageCallback
import app.solrofen.HomePageParser
import app.profile5.UserSession
import app.resources.LayoutIds
import app.resources.ViewIds
import app.resources2.StringResources
import app.schedule2.EpgStartComparator
import app.schedule2.ReloginNoticeTask
import app.schedule2.reloginCoroutine
import app.schedule2.ScheduleRowData
import app.url.UrlBuilder
import app.util2.immutableFlags
import app.util2.makeBasicOptionsBundle
import com.bratebex.android.vc2.activity.VPSplashScreenActivity
import com.bratebex.android.vc2.utility.BratebexApplication
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager
import com.bratebex.network.features.login.VPLink
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BrinoFenWorker(context: Context, workerParams: WorkerParameters): Worker(context, workerParams) {
    /**
     * Set in doWork() before anything uses it; showMessage() and the callback fail if they are
     * called earlier.
     */
    private lateinit var appWidgetManager: AppWidgetManager
    /**
     * Days of year that already got a header row. The list is kept for the worker's lifetime, so a
     * day stays recorded across callbacks of the same instance.
     */
    private val headerDays: ArrayList<Int> = ArrayList()
    /**
     * Runs ReloginNoticeTask on the main thread when the load callback asks for it.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Runs the relogin for the widget on the IO dispatcher.
     */
    private suspend fun runReloginCallback(pageHolder: PageHolder<CategoryPage>, appWidgetId: Int) {
        withContext(Dispatchers.IO) {
            reloginCoroutine(pageHolder, appWidgetId)
        }
    }

    /**
     * Hides the list, shows the text and pushes the whole RemoteViews, so each call replaces what
     * the widget showed before.
     */
    fun showMessage(views: RemoteViews, appWidgetId: Int, message: String) {
        views.setViewVisibility(ViewIds.list, View.GONE)
        views.setViewVisibility(ViewIds.widget_response_message, View.VISIBLE)
        views.setTextViewText(ViewIds.widget_response_message, message)
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    /**
     * Below Android P, any active network counts. From P on, the network needs internet capability
     * validated by the system and a Wi-Fi, cellular, Ethernet or VPN transport. A missing
     * ConnectivityManager gives false.
     */
    private fun isInternetAvailable(): Boolean {
        val connectivityManager = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            @Suppress("DEPRECATION")
            val networkInfo = connectivityManager?.activeNetworkInfo
            networkInfo != null
        } else {
            val network = if (connectivityManager != null) connectivityManager.activeNetwork else null
            val capabilities = network?.let { connectivityManager?.getNetworkCapabilities(it) }
            capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                    (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                            || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                            || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
        }
    }

    override fun doWork(): Result {
        // This must come before updateWidget(), whose messages go through this manager.
        appWidgetManager = AppWidgetManager.getInstance(applicationContext)
        // A missing "APP_WIDGET_IDS" input gives null, which updateWidget() turns into failure.
        return updateWidget(inputData.getIntArray("APP_WIDGET_IDS"))
    }

    inner class PageLoadCallback(val views: RemoteViews, val appWidgetId: Int) : PageCallback<CategoryPage> {

        override fun onGetPageSuccess(page: CategoryPage?) {
            val platformPage = (page as CategoryPage?)
            if ((platformPage != null) && platformPage.hasData()) {
                AppLog.debugTagged(TAG, "populating widget")
                val block = platformPage.listBlock
                // A missing block or product list becomes an empty list and ends in the no-events
                // message.
                val products = block?.products?.toMutableList() ?: mutableListOf()

                //sort! - min to max
                products.sortWith(EpgStartComparator())

                //populate
                val items = WidgetDataProvider.items
                // The list is cleared and refilled in place because the provider's query() reads
                // this same list.
                items.clear()
                for (product in products) {
                    val epgStart = product.getEpgStart()
                    // Products without a start time are dropped.
                    if (epgStart != null) {

                        //check day of year - events before 6 o'clock belong to the previous day
                        var dayOfYear = epgStart.getDayOfYear()
                        // For example, sorted events on day 100 at 20:00, day 101 at 02:00 and day
                        // 101 at 10:00 give the rows header, 20:00, 02:00, header, 10:00, because
                        // the 02:00 event counts as day 100.
                        if (epgStart.getHourOfDay() < 6) {
                            dayOfYear -= 1
                        }

                        //creating row - header day rows are presented on contains check
                        if (!headerDays.contains(dayOfYear)) {
                            // The header row is built from the day's first product, and the
                            // factory shows its TIME as the day label.
                            items.add(ScheduleRowData(product, true))
                            headerDays.add(dayOfYear)
                        }
                        items.add(ScheduleRowData(product, false))
                    }
                }

                if (products.isNotEmpty()) {
                    // The adapter intent targets VPRemoteViewsCreator, whose factory reads its
                    // rows from WidgetDataProvider.
                    val intent = Intent(applicationContext, VPRemoteViewsCreator::class.java)
                    views.setRemoteAdapter(ViewIds.list, intent)
                    views.setViewVisibility(ViewIds.list, View.VISIBLE)
                    views.setViewVisibility(ViewIds.widget_response_message, View.GONE)
                } else {
                    views.setViewVisibility(ViewIds.widget_response_message, View.VISIBLE)
                    // These views already had the list hidden by the loading message, so only the
                    // text changes here.
                    views.setTextViewText(ViewIds.widget_response_message, applicationContext.resources.getString(StringResources.widget_no_sport_events))
                }

                appWidgetManager.updateAppWidget(appWidgetId, views)
                // Makes the bound factory run onDataSetChanged() and query the provider again.
                appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, ViewIds.list)

            } else {
                AppLog.debugTagged(TAG, "parse success but no data")
                showMessage(views, appWidgetId, applicationContext.resources
                        .getString(StringResources.no_videos_layout_message))
            }
        }

        override fun onGetPageFailure(pageHolder: PageHolder<CategoryPage>?) {
            // Only RELOGIN_NEEDED starts a relogin. Any other error, or a null holder, shows the
            // no-videos message.
            if (pageHolder?.errorType === ErrorType.RELOGIN_NEEDED) {
                mainHandler.post(ReloginNoticeTask(this@BrinoFenWorker, this))
                val asApp: BratebexApplication = applicationContext as BratebexApplication
                // Launched from the application's asyncScope; runReloginCallback switches to the
                // IO dispatcher.
                asApp.asyncScope.launch {
                    runReloginCallback(pageHolder, appWidgetId)
                }
            } else {
                showMessage(views, appWidgetId, applicationContext.resources
                        .getString(StringResources.no_videos_layout_message))
            }
        }
    }


    fun updateWidget(appWidgetIds: IntArray?): Result {
        if (appWidgetIds != null && appWidgetIds.isNotEmpty()) {
            // Only the first widget id is served, and any further ids in the array are left
            // untouched.
            val appWidgetId = appWidgetIds[0]
            val views = RemoteViews(applicationContext.packageName, LayoutIds.sports_schedule_widget_layout)
            val clickIntent = Intent(applicationContext, VPSplashScreenActivity::class.java).apply {
                action = "fill_pending_intent"
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                // The intent's own URI becomes its data, so intents for different widget ids do
                // not compare equal and keep separate PendingIntents. Extras are ignored in that
                // comparison.
                data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            val clickPendingIntent = PendingIntent.getActivity(applicationContext, 0,
                    clickIntent, PendingIntent.FLAG_UPDATE_CURRENT.immutableFlags(),
                    makeBasicOptionsBundle())
            // On tap, the fill-in intents that the factory sets on each row are merged into this
            // template.
            views.setPendingIntentTemplate(ViewIds.list, clickPendingIntent)

            //check if market is properly set and user is logged in
            val settingsProvider = CountryProvider.instance
            val market = settingsProvider.country
            val isMarketSet = !TextUtils.equals(market, Market.NONE.code)
            // A null session or invalid user data counts as logged out. Retry lets WorkManager run
            // the work again later.
            if (!isMarketSet || UserSession.instance?.copyUserData()?.isValid() != true) {
                showMessage(views, appWidgetId, applicationContext.resources.getString(
                        StringResources.widget_you_must_login_first))
                return Result.retry()
            }

            //show loading message
            showMessage(views, appWidgetId,
                    applicationContext.resources.getString(StringResources.widget_loading_message))

            //check connectivity first!
            val isInternetAvailable = isInternetAvailable()
            // Without connectivity nothing is loaded, and the no-connection message replaces the
            // loading one.
            if (isInternetAvailable) {
                //load the sport page
                val countryCode = settingsProvider.getCurrentCountryCode()
                val builder = UrlBuilder.instance!!.buildUrl(LocalizationCountryManager.getContentBaseUrl(), countryCode)
                val url = "$builder/sport"
                val homePageSource = CacheableContent(HomePageParser(), VPLink(url), 14400000L)
                val pageLoadCallback: PageLoadCallback = PageLoadCallback(views, appWidgetId)
                PageLoader(homePageSource, pageLoadCallback).loadPage()
                // Success is reported once loadPage() returns, whatever the callback later shows.
                return Result.success()
            }

            showMessage(views, appWidgetId,
                    applicationContext.resources.getString(StringResources.widget_no_connection))
            return Result.retry()
        } else {
            // With no widget id to update, the work fails and is not retried.
            return Result.failure()
        }
    }

    companion object {
        private const val TAG = "BrinoFenWorker"
    }
}
