/*
 * Serves the schedule rows built by BrinoFenWorker to the widget list through a content provider.
 * query() copies the shared items into a fresh MatrixCursor whose eight columns match the names
 * BrinoFenViewsFactory reads. update() rewrites one stored row in place, while insert and delete
 * change nothing.
 */
package com.bratebex.android.widget

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import app.schedule2.ScheduleRowData

/**
 * Exposes the shared items list as a cursor for BrinoFenViewsFactory.
 */
class WidgetDataProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        return true
    }

    @Synchronized
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?,
                       sortOrder: String?): Cursor? {
        val item = arrayOf(
            "ID",
            "TITLE",
            "SUBTITLE",
            "TIME",
            "IS_LIVE",
            "IS_HEADER",
            "DURATION",
            "ELAPSED_PERCENTAGE"
        )
        val cursor = MatrixCursor(item)
        // Each call copies the list as it is now, so later changes to items need a new query.
        for (i in 0 until items.size) {
            val data = items[i]
            // The order must match the column names above, for example index 4 is IS_LIVE and
            // index 5 is IS_HEADER.
            val row = arrayOfNulls<Any>(8)
            row[0] = data.href
            row[1] = data.title
            row[2] = data.originalTitle
            row[3] = data.startText
            row[4] = data.airing
            row[5] = data.header
            row[6] = data.endText
            row[7] = data.progress

            cursor.addRow(row)
        }
        return cursor
    }

    override fun getType(uri: Uri): String? {
        return "vnd.android.cursor.dir/vnd.widget.name"
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    @Synchronized
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        // The first path segment is the row index, so a URI ending in /3 edits items[3]. A
        // non-numeric segment or an index past the end throws.
        val index = uri.pathSegments[0].toInt()
        val data = items[index]

        // Absent keys or null values reset the text fields to "" and progress to -1 instead of
        // keeping the old values.
        data.href = values?.getAsString("ID") ?: ""
        data.title = values?.getAsString("TITLE") ?: ""
        data.originalTitle = values?.getAsString("SUBTITLE") ?: ""
        data.startText = values?.getAsString("TIME") ?: ""
        data.airing = values?.getAsString("IS_LIVE") ?: ""
        data.header = values?.getAsString("IS_HEADER") ?: ""
        data.endText = values?.getAsString("DURATION") ?: ""
        data.progress = values?.getAsInteger("ELAPSED_PERCENTAGE") ?: -1

        context?.contentResolver?.notifyChange(uri, null)

        // Reports one changed row on every call that gets this far.
        return 1
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    companion object {
        /**
         * Set lazily by BrinoFenViewsFactory under a lock on this companion.
         */
        var contentUri: Uri? = null

        /**
         * Written by BrinoFenWorker and read by query(); every widget shares this one list.
         */
        val items: ArrayList<ScheduleRowData> = ArrayList<ScheduleRowData>()
    }
}
