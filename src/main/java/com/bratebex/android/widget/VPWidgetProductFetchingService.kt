/*
 * Refreshes schedule home-screen widgets as background work. onHandleWork reads the widget ids
 * from the intent, and for each id it builds RemoteViews with a list click template and an update
 * button, then checks the country code, login and connectivity before requesting a page.
 * PageCallback receives the result: on success the products are sorted by EPG start and
 * VPWidgetDataProvider.scheduleEntries is rebuilt with a header row per day, otherwise a message
 * is shown. A relogin failure posts ReloginTask to a dedicated handler thread, and that task
 * enqueues fresh work for the widget. appWidgetManager is set at the start of onHandleWork and
 * carries every view update.
 */
package com.bratebex.android.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.view.View
import android.widget.RemoteViews

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.JobIntentService

import com.bratebex.android.IdIds
import com.bratebex.android.LayoutIds
import com.bratebex.android.core.utils.Logger
import com.bratebex.android.core.utils.PendingIntentFlags
import com.bratebex.android.strings.StringIds
import com.bratebex.android.vc2.activity.VPSplashScreenActivity
import com.bratebex.android.vc2.authentication.AuthenticationUtils
import com.bratebex.android.vc2.authentication.model2.AuthenticationManager
import com.bratebex.android.vc2.factory.page.VPPageFactory
import com.bratebex.android.vc2.fragment.authentication.util.executables.ReloginExecutable
import com.bratebex.android.vc2.manager.countrycode.CountryCodeManager
import com.bratebex.android.vc2.manager.page.PageManager
import com.bratebex.android.vc2.manager.page.PageResult
import com.bratebex.android.vc2.manager.page.callback.PageFailureType
import com.bratebex.android.vc2.manager.page.callback.PageResultCallback
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.page.PageRequest
import com.bratebex.android.vc2.page.VPPage
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager
import com.bratebex.network.features.login.VPLink
import com.bratebex.networkV2.api.dto.page.base.PageMetaData
import com.bratebex.utility.link.LinkBuilder

import java.util.Collections

@StabilityInferred(parameters = 0)
class VPWidgetProductFetchingService : JobIntentService() {
    /**
     * Assigned in onHandleWork; while it is null the safe calls below skip the widget update
     * silently.
     */
    private var appWidgetManager: AppWidgetManager? = null
    /**
     * Day keys that already have a header row in the list being built; cleared at the start of
     * each populateWidget call.
     */
    private val scheduledDays: ArrayList<Int> = arrayListOf()

    private var handler: Handler? = Handler(Looper.getMainLooper())

    /**
     * Products without an epgStart are skipped entirely. Each one that has it adds one entry,
     * preceded by a header entry built from the same product when it is the first product of its
     * day.
     */
    private fun populateWidget(
        remoteViews: RemoteViews,
        appWidgetId: Int,
        products: List<VPProduct>,
    ) {
        VPWidgetDataProvider.scheduleEntries.clear()
        scheduledDays.clear()
        products.forEach { product ->
            product.epgStart?.let { start ->
                //Used days as identifier for a single day
                var dayNumber = start.dayOfYear
                // Example: a start on day 100 at 02:30 gives key 99, so it groups with the evening
                // of day 99, while 06:00 on day 100 keeps key 100.
                if (start.hourOfDay < 6) {
                    //Events before 6 AM belong to the previous day
                    --dayNumber
                }
                // The products arrive sorted by start time, so the earliest product of each day is
                // the one that gets the header.
                if (!scheduledDays.contains(dayNumber)) {
                    VPWidgetDataProvider.scheduleEntries.add(
                        ScheduleEntry(
                            product,
                            true
                        )
                    )
                    scheduledDays.add(dayNumber)
                }
                VPWidgetDataProvider.scheduleEntries.add(ScheduleEntry(product, false))
            }
        }
        val list = products.isNotEmpty()

        if (list) {
            // Set up the intent that starts the VPRemoteViewsCreator,
            // which will provide the views for this collection.
            val intent = Intent(applicationContext, VPRemoteViewsCreator::class.java)
            remoteViews.setRemoteAdapter(IdIds.list, intent)

            remoteViews.setViewVisibility(IdIds.list, View.VISIBLE)
            remoteViews.setViewVisibility(IdIds.widget_response_message_tv, View.GONE)
        } else {
            // The list is not hidden here because loadContent already set it to GONE on these same
            // RemoteViews with the loading message.
            remoteViews.setViewVisibility(IdIds.widget_response_message_tv, View.VISIBLE)
            remoteViews.setTextViewText(
                IdIds.widget_response_message_tv,
                resources.getString(StringIds.widget_no_sport_events)
            )
        }

        appWidgetManager?.updateAppWidget(appWidgetId, remoteViews)
        // Makes the list's RemoteViewsFactory re-read its data, so it picks up the entries rebuilt
        // above.
        appWidgetManager?.notifyAppWidgetViewDataChanged(appWidgetId, IdIds.list)
    }

    private fun loadPageForWidget(remoteViews: RemoteViews, appWidgetId: Int) {
        val countryCode = CountryCodeManager.getInstance().currentCountryCode
        val baseUrl = LinkBuilder.getInstance().buildLink(
            LocalizationCountryManager.getContentBaseUrl(
                countryCode
            ),
            countryCode
        )
        val pageRequest = PageRequest(
            VPPageFactory(),
            VPLink(baseUrl),
            14400000L
        )
        // Loading is asynchronous; PageCallback keeps the RemoteViews and widget id so the result
        // updates the same widget.
        PageManager.load(
            pageRequest,
            PageCallback(remoteViews, appWidgetId)
        ).execute()
    }

    /**
     * Performs a relogin on the callback's handler thread and, when that succeeds or returns no
     * result, enqueues a new refresh for this one widget.
     */
    inner class ReloginTask internal constructor(private val widgetId: Int, private val pageLinks: PageMetaData) :
        Runnable {
        override fun run() {
            // Relogin does network work, so the task refuses to run on the main thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw IllegalThreadStateException("Network on main looper is not allowed")
            }
            val context = baseContext
            val authenticationManager = AuthenticationManager.getInstance()
            // Without stored user data there is nothing to relogin with, and the widget keeps its
            // current message.
            val vpUserData = authenticationManager?.userData ?: return

            val link = AuthenticationUtils.createReloginLink(vpUserData, pageLinks)
            val reloginExecutable = ReloginExecutable(vpUserData, link)
            val result = reloginExecutable.execute(context)
            if (result == null || result.success()) {
                // The refresh is enqueued as new work, so it also runs after this service has
                // been destroyed.
                enqueue(
                    applicationContext,
                    Intent().putExtra(
                        AppWidgetManager.EXTRA_APPWIDGET_IDS,
                        intArrayOf(
                            widgetId
                        )
                    )
                )
            }
        }
    }

    /**
     * Handles the page result for one widget. Each instance starts its own HandlerThread, which
     * exists only to run a ReloginTask, and both result paths quit that thread's looper when they
     * finish.
     */
    inner class PageCallback constructor(
        private val remoteViews: RemoteViews,
        private val widgetId: Int,
    ) : PageResultCallback<VPPage> {

        private val threadHandler: Handler

        init {
            val handlerThread = HandlerThread("ReAuthenticationHandlerThread")
            handlerThread.start()
            this.threadHandler = Handler(handlerThread.looper)
        }

        override fun onGetPageSuccess(page: VPPage?) {
            if (page != null && page.hasData()) {
                Logger.log(TAG, "populating widget")
                // A missing block gives an empty list, which populateWidget turns into the
                // no-events message.
                populateWidget(
                    remoteViews,
                    widgetId,
                    sortByEpgStart(page.block?.products ?: emptyList())
                )
            } else {
                Logger.log(TAG, "parse success but no data")
                showMessage(remoteViews, widgetId, resources.getString(StringIds.no_videos_layout_message))
            }

            // Nothing is posted on the success path, so the looper can stop at once.
            threadHandler.looper.quit()

        }

        override fun onGetPageFailure(pageResult: PageResult<*>) {
            // Only RELOGIN_NEEDED leads to a relogin; every other failure shows the generic
            // no-videos message.
            if (pageResult.resultCode == PageFailureType.RELOGIN_NEEDED) {
                val handlerTask = ReloginTask(widgetId, pageResult.metaData)
                threadHandler.post(handlerTask)
            } else {
                showMessage(remoteViews, widgetId, resources.getString(StringIds.no_videos_layout_message))
            }
            // Let an already posted relogin task run before the thread stops
            threadHandler.looper.quitSafely()

        }
    }

    /**
     * Sorts the given list in place and returns the same list, so it needs a mutable list.
     * Products with a null epgStart go first: [B 10:00, A null, C 08:00] becomes [A, C, B], and
     * populateWidget then drops A.
     */
    private fun sortByEpgStart(products: List<VPProduct>): List<VPProduct> {
        Collections.sort(products) { lhs, rhs ->
            when {
                lhs.epgStart == null -> if (rhs.epgStart == null) 0 else -1
                rhs.epgStart == null -> 1
                else -> lhs.epgStart!!.compareTo(rhs.epgStart)
            }
        }
        return products
    }

    private fun isNetworkAvailable(): Boolean {
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        // A network that is still connecting also counts as available.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting
    }

    /**
     * Makes the update button send ACTION_APPWIDGET_UPDATE to VPScheduleAppWidgetProvider with
     * every id of the current batch. It uses request code 0 and FLAG_UPDATE_CURRENT, so a matching
     * existing PendingIntent gets the latest extras.
     */
    private fun setUpdateButton(
        appWidgetIds: IntArray,
        appWidgetId: Int,
        remoteViews: RemoteViews,
    ) {
        //Update intent for update button
        val updateIntent = Intent(applicationContext, VPScheduleAppWidgetProvider::class.java)
        updateIntent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        updateIntent.putExtra(
            AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds
        )
        val pendingIntent = PendingIntent.getBroadcast(
            applicationContext, 0,
            updateIntent, PendingIntentFlags.get(PendingIntent.FLAG_UPDATE_CURRENT)
        )
        remoteViews.setOnClickPendingIntent(IdIds.widget_update_button, pendingIntent)
        // Pushes the views again, now with the click handler for the button.
        appWidgetManager?.updateAppWidget(appWidgetId, remoteViews)
    }

    /**
     * Hides the list and shows the given text in its place, then pushes the views at once.
     */
    private fun showMessage(remoteViews: RemoteViews, appWidgetId: Int, message: String) {
        remoteViews.setViewVisibility(IdIds.list, View.GONE)
        remoteViews.setViewVisibility(IdIds.widget_response_message_tv, View.VISIBLE)
        remoteViews.setTextViewText(IdIds.widget_response_message_tv, message)
        appWidgetManager?.updateAppWidget(appWidgetId, remoteViews)
    }

    /**
     * A null id array updates nothing. For each widget, loadContent runs before setUpdateButton,
     * so the button is attached even when the page has not loaded yet.
     */
    private fun updateWidgets(appWidgetIds: IntArray?) {
        appWidgetIds?.forEach { appWidgetId ->
            val remoteViews = RemoteViews(
                applicationContext.packageName,
                LayoutIds.widget_layout
            )

            // Template intent launched when a list item is clicked
            val clickIntent = Intent(applicationContext, VPSplashScreenActivity::class.java)
            clickIntent.action = "fill_pending_intent"
            clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            // Storing the intent's own URI as its data makes the intents for different widget ids
            // unequal, so the PendingIntents with request code 0 do not merge into one.
            clickIntent.data = Uri.parse(clickIntent.toUri(Intent.URI_INTENT_SCHEME))
            clickIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val clickPI = PendingIntent.getActivity(
                applicationContext, 0,
                clickIntent, PendingIntentFlags.get(PendingIntent.FLAG_UPDATE_CURRENT)
            )
            remoteViews.setPendingIntentTemplate(IdIds.list, clickPI)
            // Returns before any page arrives; PageCallback updates these RemoteViews later.
            loadContent(remoteViews, appWidgetId)
            // set up update button
            setUpdateButton(appWidgetIds, appWidgetId, remoteViews)

        }
    }

    /**
     * Drops anything still queued on the main-thread handler before the service goes away.
     */
    override fun onDestroy() {
        handler?.removeCallbacksAndMessages(null)
        handler = null
        super.onDestroy()
    }

    override fun onHandleWork(intent: Intent) {
        appWidgetManager = AppWidgetManager.getInstance(applicationContext)
        val appWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)
        updateWidgets(appWidgetIds)
    }

    private fun loadContent(remoteViews: RemoteViews, appWidgetId: Int) {
        // Both a country code and valid user data are needed; otherwise the widget asks the user
        // to log in.
        val loggedInAndCountrySet =
            CountryCodeManager.getInstance().hasCountryCode() && AuthenticationManager.getInstance()?.userData?.isValid == true
        if (loggedInAndCountrySet) {
            // The loading message hides the list until populateWidget makes it visible again.
            showMessage(remoteViews, appWidgetId, resources.getString(StringIds.widget_loading_message))
            if (isNetworkAvailable()) {
                loadPageForWidget(remoteViews, appWidgetId)
            } else {
                showMessage(remoteViews, appWidgetId, resources.getString(StringIds.widget_no_connection))
            }
        } else {
            showMessage(remoteViews, appWidgetId, resources.getString(StringIds.widget_you_must_login_first))
        }
    }

    companion object {

        private val TAG = VPWidgetProductFetchingService::class.java.simpleName

        fun enqueue(context: Context, work: Intent?) {
            // A null work intent throws here. Every enqueue uses job id 1001, because
            // JobIntentService expects one id for all work sent to the same service class.
            enqueueWork(context, VPWidgetProductFetchingService::class.java, 1001, work!!)
        }
    }
}
