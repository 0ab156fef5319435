package com.bratebex.android.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf

/**
 * The sports schedule home-screen widget. Every update hands each widget id to a [BrinoFenWorker],
 * which loads the sport page and fills the widget.
 */
class BrinoFenWidgetProvider : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        updateWidgets(context, appWidgetIds)
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    companion object {

        /** Refreshes every placed schedule widget. */
        @JvmStatic
        fun refreshWidgets(context: Context, appWidgetManager: AppWidgetManager) {
            updateWidgets(context, appWidgetManager.getAppWidgetIds(ComponentName(context, BrinoFenWidgetProvider::class.java)))
        }

        /** The worker updates only the first id it gets, so each widget gets its own work. */
        @JvmStatic
        fun updateWidgets(context: Context, appWidgetIds: IntArray) {
            val workManager = WorkManager.getInstance(context.applicationContext)
            appWidgetIds.forEach { appWidgetId ->
                workManager.enqueue(
                    OneTimeWorkRequestBuilder<BrinoFenWorker>()
                        .setInputData(workDataOf("APP_WIDGET_IDS" to intArrayOf(appWidgetId)))
                        .build()
                )
            }
        }
    }
}
