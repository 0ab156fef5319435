/*
 * Turns the rows of WidgetDataProvider into list items for the home-screen schedule widget.
 * onDataSetChanged() closes the previous cursor and queries the provider's content URI, creating
 * that shared URI under a lock on first use. getCount() and getViewAt() read that cursor, so they
 * see nothing until onDataSetChanged() has run. Each row becomes either a day header or an event
 * with an optional live progress bar, and event rows carry a fill-in intent that completes the
 * list's pending intent template on tap. An empty query result asks BrinoFenWidgetProvider to
 * update all its widgets.
 */
package com.bratebex.android.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import app.logging2.AppLog
import app.resources.LayoutIds
import app.resources.ViewIds

class BrinoFenViewsFactory internal constructor(private val context: Context, intent: Intent)
    : RemoteViewsService.RemoteViewsFactory{

    /**
     * Widget id from the binding intent, or 0 when the extra is absent; it is copied into every
     * row's click extras.
     */
    private val appWidgetId: Int

    /**
     * Snapshot from the last onDataSetChanged(). It stays null until then, or when the query
     * returns null, and getCount() then reports 0.
     */
    private var cursor: Cursor? = null

    init {
        appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
    }

    override fun onCreate() {

    }

    override fun onDestroy() {
        cursor?.close()
    }

    override fun getCount(): Int {
        return cursor?.count ?: 0
    }

    override fun getViewAt(position: Int): RemoteViews {

        val remoteViews = RemoteViews(context.packageName, LayoutIds.sports_schedule_widget_item)
        // Null when there is no cursor or the position cannot be reached, and then every field
        // read below is null.
        val row = (cursor?.takeIf { it.moveToPosition(position) })

        //get data
        val id = row?.getString(row.getColumnIndex("ID"))
        val title = row?.getString(row.getColumnIndex("TITLE"))
        // toString() on a null string gives the text "null", so a missing row reads as neither a
        // header nor live.
        val originalTitle = row?.getString(row.getColumnIndex("SUBTITLE")).toString()
        val startText = row?.getString(row.getColumnIndex("TIME")).toString()
        val airing = row?.getString(row.getColumnIndex("IS_LIVE")).toString()
        val header = row?.getString(row.getColumnIndex("IS_HEADER")).toString()
        val length = row?.getString(row.getColumnIndex("DURATION")).toString()
        val progress = row?.getInt(row.getColumnIndex("ELAPSED_PERCENTAGE"))

        //should show a header
        if (header.equals("true", ignoreCase = true)) {
            remoteViews.setViewVisibility(ViewIds.schedule_content, View.GONE)
            remoteViews.setViewVisibility(ViewIds.header_day, View.VISIBLE)
            remoteViews.setViewVisibility(ViewIds.row_sport_progress_bar, View.GONE)
            remoteViews.setTextViewText(ViewIds.header_day, startText)
        } else {
            remoteViews.setViewVisibility(ViewIds.schedule_content, View.VISIBLE)
            remoteViews.setViewVisibility(ViewIds.header_day, View.GONE)
            remoteViews.setTextViewText(ViewIds.row_sport_title_textview, title)
            remoteViews.setTextViewText(ViewIds.row_sport_time_textview, startText)
            remoteViews.setTextViewText(ViewIds.row_sport_duration_textview, length)
            remoteViews.setTextViewText(ViewIds.row_sport_sub_textview, originalTitle)

            //show progress mark if airing
            if (airing.equals("true", ignoreCase = true)) {
                remoteViews.setViewVisibility(ViewIds.row_sport_progress_bar, View.VISIBLE)
                // The maximum is 100, so an ELAPSED_PERCENTAGE of 40 fills 40 percent of the bar;
                // a missing row yields 0.
                remoteViews.setProgressBar(ViewIds.row_sport_progress_bar, 100, if (progress != null) progress
                else 0, false)
            } else {
                remoteViews.setViewVisibility(ViewIds.row_sport_progress_bar, View.GONE)
            }
        }

        //add click listener
        val extras = Bundle().apply {
            putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            putString("com.vp.link.extra", id)
        }
        val fillInIntent = Intent().apply {
            this.putExtras(extras)
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        remoteViews.setOnClickFillInIntent(ViewIds.schedule_content, fillInIntent)
        return remoteViews
    }

    override fun getLoadingView(): RemoteViews? {
        return null
    }

    override fun getViewTypeCount(): Int {
        return 2
    }

    /**
     * Ids are plain positions and are not stable, because the rows are rebuilt from a fresh cursor
     * on every data change.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun onDataSetChanged() {
        // The previous snapshot is closed before it is replaced, so the old cursor is not left
        // open.
        if (cursor != null) {
            cursor!!.close()
        }

        // get uri
        val uri: Uri?
        synchronized(WidgetDataProvider) {
            if (WidgetDataProvider.contentUri == null) {
                WidgetDataProvider.contentUri = Uri.parse("content://com.bratebex.android.widget.provider")
            }
            uri = WidgetDataProvider.contentUri
        }

        //get cursor
        if(uri != null) {
            cursor = context.contentResolver.query(uri, null, null, null, null)
        }

        //an empty cursor means there is no data - request a new widget update
        if (cursor != null && cursor?.count == 0) {
            AppLog.warnTagged("VPRemoteViewsCreator", "onDataSetChanged() cursor is empty - restart service")

            val widgetProviderClass = BrinoFenWidgetProvider::class.java
            val componentName = ComponentName(context, widgetProviderClass)
            val providerAppWidgetManager = AppWidgetManager.getInstance(context.applicationContext)
            BrinoFenWidgetProvider.updateWidgets(context, providerAppWidgetManager.getAppWidgetIds(componentName))
        }
    }
}
