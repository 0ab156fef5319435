// Stand-in for AndroidX TV Provider's TvContractCompat (androidx.tvprovider, served only by
// Google's Maven repository, not by this build's registry): the addresses of the Watch Next,
// channel and preview program tables, the types and the columns the project reads and writes,
// with the platform's values.
package androidx.tvprovider.media.tv;

import android.net.Uri;

public final class TvContractCompat {
    public static final String AUTHORITY = "android.media.tv";

    private TvContractCompat() {
    }

    /** The system's Watch Next row. */
    public static final class WatchNextPrograms {
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/watch_next_program");

        public static final int WATCH_NEXT_TYPE_CONTINUE = 0;
        public static final int WATCH_NEXT_TYPE_NEXT = 1;
        public static final int WATCH_NEXT_TYPE_NEW = 2;
        public static final int WATCH_NEXT_TYPE_WATCHLIST = 3;

        public static final String COLUMN_ID = "_id";
        public static final String COLUMN_TYPE = "type";
        public static final String COLUMN_WATCH_NEXT_TYPE = "watch_next_type";
        public static final String COLUMN_TITLE = "title";
        public static final String COLUMN_SHORT_DESCRIPTION = "short_description";
        public static final String COLUMN_INTERNAL_PROVIDER_ID = "internal_provider_id";
        public static final String COLUMN_POSTER_ART_URI = "poster_art_uri";
        public static final String COLUMN_LAST_PLAYBACK_POSITION_MILLIS = "last_playback_position_millis";
        public static final String COLUMN_DURATION_MILLIS = "duration_millis";
        public static final String COLUMN_LAST_ENGAGEMENT_TIME_UTC_MILLIS = "last_engagement_time_utc_millis";

        private WatchNextPrograms() {
        }
    }

    /** The app's home-screen channels. */
    public static final class Channels {
        public static final Uri CONTENT_URI = android.media.tv.TvContract.Channels.CONTENT_URI;

        private Channels() {
        }
    }

    /** The programs of the app's home-screen channels. */
    public static final class PreviewPrograms {
        public static final Uri CONTENT_URI = android.media.tv.TvContract.PreviewPrograms.CONTENT_URI;

        public static final int TYPE_MOVIE = android.media.tv.TvContract.PreviewPrograms.TYPE_MOVIE;
        public static final int TYPE_TV_SERIES = android.media.tv.TvContract.PreviewPrograms.TYPE_TV_SERIES;
        public static final int TYPE_TV_EPISODE = android.media.tv.TvContract.PreviewPrograms.TYPE_TV_EPISODE;
        public static final int ASPECT_RATIO_16_9 = android.media.tv.TvContract.PreviewPrograms.ASPECT_RATIO_16_9;

        private PreviewPrograms() {
        }
    }
}
