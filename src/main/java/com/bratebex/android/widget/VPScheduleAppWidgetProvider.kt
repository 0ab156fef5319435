/*
 * Schedule widgets refresh by handing the ids of every widget bound to this provider to
 * VPWidgetProductFetchingService. The system's onUpdate and any outside caller of the shared
 * companion function both take this same path.
 */
package com.bratebex.android.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent

class VPScheduleAppWidgetProvider : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // Uses the ids looked up by the component rather than the passed appWidgetIds, so every
        // placed schedule widget refreshes together.
        refreshWidgets(context, appWidgetManager)
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    companion object {

        // Hands the ids of all schedule widgets to the fetching service so it can refresh them.
        fun refreshWidgets(context: Context, appWidgetManager: AppWidgetManager) {
            // If no widgets are placed, this array is empty and work is still enqueued.
            val appWidgetIds = appWidgetManager.getAppWidgetIds(ComponentName(context, VPScheduleAppWidgetProvider::class.java))
            val intent = Intent(context.applicationContext, VPWidgetProductFetchingService::class.java)
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
            // The service receives the original context and the intent carrying the id array.
            VPWidgetProductFetchingService.enqueue(context, intent)
        }
    }
}
