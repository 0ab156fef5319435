/*
 * Checks the schedule widget two ways: the list factory renders rows taken from
 * WidgetDataProvider.items, and the background worker fills a bound widget when no country is set.
 * The rows live in a shared static list, so tearDown empties it after each test. The click check
 * reads the fill-in intent out of RemoteViews through reflection, because RemoteViews offers no
 * public getter for it. The worker is built with hand-made WorkerParameters so that doWork can be
 * called straight on the test thread.
 */
package com.bratebex.android.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.RemoteViews
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import android.content.Context
import app.country.CountryProvider
import app.resources.ViewIds
import app.resources2.StringResources
import app.schedule2.ScheduleRowData
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.network.features.login.VPLink
import java.util.UUID
import java.util.concurrent.Executor
import kotlin.coroutines.EmptyCoroutineContext
import network.CannedResponses
import network.InProcessProgram
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** Home-screen widget: the schedule rows reach the list, a row opens the app on its event, and a logged-out widget asks to log in. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [InProcessProgram.SANDBOX])
class ScheduleWidgetTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() {
        // items is static, so rows left here would leak into the next test's factory.
        WidgetDataProvider.items.clear()
    }

    /**
     * Builds a row around a product that has only a link and a title; header picks a day header
     * rather than an event row.
     */
    private fun row(href: String, title: String, header: Boolean) =
        ScheduleRowData(VPProduct().apply { link = VPLink(href); this.title = title }, header)

    /** The fill-in intent a row's click adds to the widget's template. */
    private fun fillInIntent(views: RemoteViews): Intent? {
        // mActions, SetOnClickResponse, mResponse and mFillIntent are private RemoteViews
        // internals; single throws unless exactly one click response was added.
        val actions = ReflectionHelpers.getField<List<Any>>(views, "mActions")
        val click = actions.single { it.javaClass.simpleName == "SetOnClickResponse" }
        return ReflectionHelpers.getField<Intent>(ReflectionHelpers.getField<Any>(click, "mResponse"), "mFillIntent")
    }

    private fun View.text(id: Int) = (findViewById<TextView>(id)).text.toString()

    @Test
    fun aRowOpensTheAppOnItsEvent() {
        // Every request gets a 404, so nothing in this test depends on the network.
        InProcessProgram.start(CannedResponses(404, ""))
        // Registers the provider under its authority so that code resolving that authority reaches
        // it.
        Robolectric.setupContentProvider(WidgetDataProvider::class.java, "com.bratebex.android.widget.provider")
        // A header and an event for the same match; only the event is airing, with progress 40.
        WidgetDataProvider.items.addAll(listOf(
            row("https://content.test/sport/match-1", "Derby", true).apply { startText = "Today" },
            row("https://content.test/sport/match-1", "Derby", false).apply { startText = "20:00"; airing = "true"; progress = 40 },
        ))

        val service = Robolectric.buildService(VPRemoteViewsCreator::class.java).create().get()
        // Widget id 7 goes in through the intent and must come back in the row's fill-in intent.
        val factory = service.onGetViewFactory(Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7))
        // Loads the rows from items; the count is 2 only after this call.
        factory.onDataSetChanged()
        assertEquals(2, factory.count)

        val parent = FrameLayout(context)
        // apply inflates the RemoteViews into real views under parent so that their contents can
        // be read.
        val header = factory.getViewAt(0).apply(context, parent)
        assertEquals(View.GONE, header.findViewById<View>(ViewIds.schedule_content).visibility)
        assertEquals("Today", header.text(ViewIds.header_day))

        val event = factory.getViewAt(1)
        val eventView = event.apply(context, parent)
        assertEquals("Derby", eventView.text(ViewIds.row_sport_title_textview))
        // The airing event with progress 40 shows its progress bar.
        assertEquals(View.VISIBLE, eventView.findViewById<View>(ViewIds.row_sport_progress_bar).visibility)
        val click = fillInIntent(event)!!
        // The row's click carries the event's link under this extra, so the app opens on that
        // event.
        assertEquals("https://content.test/sport/match-1", click.getStringExtra("com.vp.link.extra"))
        assertEquals(7, click.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
    }

    private fun worker(ids: IntArray?): BrinoFenWorker {
        // Runs every task on the calling thread, so no work is left pending after doWork returns.
        val direct = Executor { it.run() }
        // With ids null the input data has no APP_WIDGET_IDS key at all, not an empty array.
        val params = WorkerParameters(
            UUID.randomUUID(), if (ids == null) workDataOf() else workDataOf("APP_WIDGET_IDS" to ids), emptyList(),
            WorkerParameters.RuntimeExtras(), 0, 0, direct, EmptyCoroutineContext, WorkManagerTaskExecutor(direct),
            object : WorkerFactory() {
                // Returns no worker, since the test never asks the factory to create one.
                override fun createWorker(c: Context, name: String, p: WorkerParameters): ListenableWorker? = null
            },
            ProgressUpdater { _, _, _ -> error("no progress") }, ForegroundUpdater { _, _, _ -> error("no foreground") }
        )
        // The progress and foreground updaters above throw, so the test fails if the worker tries
        // to use either.
        return BrinoFenWorker(context, params)
    }

    @Test
    fun aWidgetWithoutAMarketOrLoginAsksToLogInAndTriesAgainLater() {
        InProcessProgram.start(CannedResponses(404, ""))
        // Clears the country so that the worker finds no market to load.
        CountryProvider.instance.updateCountry(null)
        val manager = AppWidgetManager.getInstance(context)
        // Binds id 5 to the widget provider so that getViewFor(5) returns the views the worker
        // pushed.
        shadowOf(manager).bindAppWidgetId(5, ComponentName(context, BrinoFenWidgetProvider::class.java))

        // Without a country or login the worker asks to be retried rather than failing.
        assertEquals(ListenableWorker.Result.retry(), worker(intArrayOf(5)).doWork())
        val shown = shadowOf(manager).getViewFor(5)
        assertEquals(context.getString(StringResources.widget_you_must_login_first), shown.text(ViewIds.widget_response_message))
        // The list is hidden so that only the login message shows.
        assertEquals(View.GONE, shown.findViewById<View>(ViewIds.list).visibility)

        // Work without a widget to fill fails for good.
        assertEquals(ListenableWorker.Result.failure(), worker(null).doWork())
    }
}
