// Stand-in for AndroidX TV Provider's WatchNextProgram (androidx.tvprovider, served only by
// Google's Maven repository, not by this build's registry): one row of the Watch Next table, read
// from a cursor, written as content values, and made through its Builder.
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.tvprovider.media.tv.TvContractCompat.WatchNextPrograms;

public final class WatchNextProgram {
    /**
     * Only these ten columns are read, so fromCursor keeps nothing else a row holds; the library's
     * projection also lists the Watch Next table's other program columns.
     */
    public static final String[] PROJECTION = {
            WatchNextPrograms.COLUMN_ID,
            WatchNextPrograms.COLUMN_TYPE,
            WatchNextPrograms.COLUMN_WATCH_NEXT_TYPE,
            WatchNextPrograms.COLUMN_TITLE,
            WatchNextPrograms.COLUMN_SHORT_DESCRIPTION,
            WatchNextPrograms.COLUMN_INTERNAL_PROVIDER_ID,
            WatchNextPrograms.COLUMN_POSTER_ART_URI,
            WatchNextPrograms.COLUMN_LAST_PLAYBACK_POSITION_MILLIS,
            WatchNextPrograms.COLUMN_DURATION_MILLIS,
            WatchNextPrograms.COLUMN_LAST_ENGAGEMENT_TIME_UTC_MILLIS,
    };

    private final ContentValues values;

    private WatchNextProgram(ContentValues values) {
        this.values = values;
    }

    public long getId() {
        Long id = values.getAsLong(WatchNextPrograms.COLUMN_ID);
        return id == null ? -1 : id;
    }

    public String getTitle() {
        return values.getAsString(WatchNextPrograms.COLUMN_TITLE);
    }

    public String getInternalProviderId() {
        return values.getAsString(WatchNextPrograms.COLUMN_INTERNAL_PROVIDER_ID);
    }

    public int getWatchNextType() {
        Integer type = values.getAsInteger(WatchNextPrograms.COLUMN_WATCH_NEXT_TYPE);
        return type == null ? -1 : type;
    }

    /** The row's values without its id, as the provider takes them for an insert or update. */
    public ContentValues toContentValues() {
        ContentValues copy = new ContentValues(values);
        copy.remove(WatchNextPrograms.COLUMN_ID);
        return copy;
    }

    public static WatchNextProgram fromCursor(Cursor cursor) {
        ContentValues values = new ContentValues();
        for (String column : PROJECTION) {
            int index = cursor.getColumnIndex(column);
            if (index < 0 || cursor.isNull(index)) {
                continue;
            }
            // This stub reads each column as a long or a string, going by the type the cursor
            // reports. The library instead reads each column it knows with that column's own
            // getter, such as an int for the Watch Next type.
            if (cursor.getType(index) == Cursor.FIELD_TYPE_INTEGER) {
                values.put(column, cursor.getLong(index));
            } else {
                values.put(column, cursor.getString(index));
            }
        }
        return new WatchNextProgram(values);
    }

    @Override
    public String toString() {
        return "WatchNextProgram{" + values + "}";
    }

    public static final class Builder {
        private final ContentValues values;

        public Builder() {
            values = new ContentValues();
        }

        public Builder(WatchNextProgram other) {
            values = new ContentValues(other.values);
        }

        public Builder setType(int type) {
            values.put(WatchNextPrograms.COLUMN_TYPE, type);
            return this;
        }

        public Builder setWatchNextType(int watchNextType) {
            values.put(WatchNextPrograms.COLUMN_WATCH_NEXT_TYPE, watchNextType);
            return this;
        }

        public Builder setTitle(String title) {
            values.put(WatchNextPrograms.COLUMN_TITLE, title);
            return this;
        }

        public Builder setDescription(String description) {
            values.put(WatchNextPrograms.COLUMN_SHORT_DESCRIPTION, description);
            return this;
        }

        public Builder setInternalProviderId(String id) {
            values.put(WatchNextPrograms.COLUMN_INTERNAL_PROVIDER_ID, id);
            return this;
        }

        public Builder setPosterArtUri(Uri uri) {
            values.put(WatchNextPrograms.COLUMN_POSTER_ART_URI, uri == null ? null : uri.toString());
            return this;
        }

        public Builder setLastPlaybackPositionMillis(int millis) {
            values.put(WatchNextPrograms.COLUMN_LAST_PLAYBACK_POSITION_MILLIS, millis);
            return this;
        }

        public Builder setDurationMillis(int millis) {
            values.put(WatchNextPrograms.COLUMN_DURATION_MILLIS, millis);
            return this;
        }

        public Builder setLastEngagementTimeUtcMillis(long millis) {
            values.put(WatchNextPrograms.COLUMN_LAST_ENGAGEMENT_TIME_UTC_MILLIS, millis);
            return this;
        }

        public WatchNextProgram build() {
            return new WatchNextProgram(new ContentValues(values));
        }
    }
}
