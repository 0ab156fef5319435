/*
 * Exposes the shared in-memory list of schedule entries through a content provider. query copies
 * each entry into a six-column cursor, and update overwrites one entry chosen by the first path
 * segment and then notifies observers of that URI. The list lives in the companion object and is
 * filled by VPWidgetProductFetchingService, which clears and rebuilds it on each widget refresh.
 * insert and delete change nothing, and the content URI is built once and then cached.
 */
package com.bratebex.android.widget

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class VPWidgetDataProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        return true
    }

    @Synchronized
    override fun query(
        uri: Uri,
        projection: Array<String?>?,
        selection: String?,
        selectionArgs: Array<String?>?,
        sortOrder: String?,
    ): Cursor? {
        // The column order here must match the order of the values in each row added below, since
        // MatrixCursor maps them by position.
        val cur = MatrixCursor(
            arrayOf(
                "ID",
                "TITLE",
                "SUBTITLE",
                "TIME",
                "IS_LIVE",
                "IS_HEADER"
            )
        )
        val length = scheduleEntries.size

        for (i in 0 until length) {
            val entry = scheduleEntries[i]
            cur.addRow(
                arrayOf(
                    entry.id,
                    entry.title,
                    entry.subtitle,
                    entry.time,
                    entry.isLive,
                    entry.isHeader
                )
            )
        }

        return cur
    }

    override fun getType(uri: Uri): String {
        return "vnd.android.cursor.dir/vnd.widget.name"
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    @Synchronized
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        // The first path segment is used as a list index, so ".../3" overwrites the fourth entry;
        // a non-numeric segment or an index outside the list throws.
        val id = uri.pathSegments[0].toInt()
        with(scheduleEntries[id]) {
            // A key missing from values, or a null values object, sets that field to an empty
            // string instead of keeping its previous value.
            this.id = values?.getAsString("ID") ?: ""
            this.title = values?.getAsString("TITLE") ?: ""
            this.subtitle = values?.getAsString("SUBTITLE") ?: ""
            this.time = values?.getAsString("TIME") ?: ""
            this.isLive = values?.getAsString("IS_LIVE") ?: ""
            this.isHeader = values?.getAsString("IS_HEADER") ?: ""
        }
        context?.contentResolver?.notifyChange(uri, null)

        // Reports one changed row on every call that gets this far.
        return 1
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        //NO-OP
        return 0
    }

    companion object {
        /**
         * Shared by every provider instance and by the fetching service, which clears and refills
         * it before each list refresh.
         */
        val scheduleEntries = arrayListOf<ScheduleEntry>()

        private var contentUri: Uri? = null

        @Synchronized
        fun getContentUri(context: Context): Uri? {
            if (contentUri == null) {
                contentUri = Uri.parse(
                    StringBuilder()
                        .append(ContentResolver.SCHEME_CONTENT)
                        .append("://")
                        .append("com.bratebex.android")
                        .append(".widget.provider")
                        .toString()
                )
            }
            return contentUri
        }
    }
}
