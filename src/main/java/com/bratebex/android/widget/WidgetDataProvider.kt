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
        // Row values below are placed by index in this column order. The factory reads them by
        // name.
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
        for (i in 0 until items.size) {
            val data = items[i]
            // Size 8 matches the eight columns.
            val row = arrayOfNulls<Any>(8)
            row[0] = data.getHref()
            row[1] = data.getTitle()
            row[2] = data.getOriginalTitle()
            row[3] = data.getStartText()
            row[4] = data.getAiring()
            row[5] = data.getHeader()
            row[6] = data.getEndText()
            row[7] = data.getProgress()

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
        // The first path segment is the row index. A non-numeric or out-of-range index throws.
        val index = uri.pathSegments[0].toInt()
        val data = items[index]

        // Missing values become empty strings, and missing progress becomes -1.
        data.setHref(values?.getAsString("ID") ?: "")
        data.setTitle(values?.getAsString("TITLE") ?: "")
        data.setOriginalTitle(values?.getAsString("SUBTITLE") ?: "")
        data.setStartText(values?.getAsString("TIME") ?: "")
        data.setAiring(values?.getAsString("IS_LIVE") ?: "")
        data.setHeader(values?.getAsString("IS_HEADER") ?: "")
        data.setEndText(values?.getAsString("DURATION") ?: "")
        data.setProgress(values?.getAsInteger("ELAPSED_PERCENTAGE") ?: -1)

        context?.contentResolver?.notifyChange(uri, null)

        // Always reports one row changed.
        return 1
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    companion object {
        var contentUri: Uri? = null

        /**
         * Shared by the worker and this provider. The worker clears and refills it on each load
         * that has data.
         */
        val items: ArrayList<ScheduleRowData> = ArrayList<ScheduleRowData>()
    }
}
