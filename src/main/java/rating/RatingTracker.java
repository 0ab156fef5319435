/*
 * Decides when the app should flag a rating prompt, based on playback time. Each tracker records
 * its creation time. checkWatchThreshold skips work once the rating has been shown; otherwise, for
 * a positive position and duration, it computes the watched percentage and passes the seconds
 * elapsed since creation to updateTotalMinutes. That method stores VOD play time and sets the
 * show-rating flag when the live or VOD limit is crossed.
 */
package rating;

import android.content.Context;

import androidx.annotation.NonNull;

import app.logging2.AppLog;
import app.preferences.Preferences;
import app.preferences.CallbackHolder;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public final class RatingTracker {

    private static final String TAG = "VPRatingTracker";
    /**
     * The live limit counts only this session's minutes, and 30 or more flags the prompt.
     */
    private static final int LIVE_MAX_MINUTES = 30;
    private static final int LIVE_THRESHOLD_TO_COUNT = 90;
    /**
     * The VOD limit counts stored plus session minutes and needs strictly more than 200.
     */
    private static final int VOD_MAX_MINUTES = 200;
    public boolean showedDialog = false;
    public final DateTime playbackStartTimestamp;
    public final boolean isLiveEvent;

    public RatingTracker(boolean isEventLive) {
        this.isLiveEvent = isEventLive;
        this.playbackStartTimestamp = DateTime.now();
    }

    private void updateTotalMinutes(final CallbackHolder prefs, final int watchedPercentage, final int secondsSinceStart, final int currentTotalSeconds) {
        // Example: 11,000 stored seconds plus 1,200 this session gives 12,200 seconds, or 203
        // whole minutes, so a VOD event passes the 200-minute limit.
        int totalSeconds = currentTotalSeconds + secondsSinceStart;
        int minutesThisSession = secondsSinceStart / 60;
        int minutesBeforeSession = currentTotalSeconds / 60;
        int totalMinutes = totalSeconds / 60;
        AppLog.debugForTag(TAG, "minutes played this session : " + minutesThisSession);
        AppLog.debugForTag(TAG, "minutes played before this session : " + minutesBeforeSession);
        AppLog.debugForTag(TAG, "minutes played in total : " + totalMinutes);
        boolean shouldShowRating = false;
        if (isLiveEvent) {
            if (minutesThisSession >= LIVE_MAX_MINUTES) {
                AppLog.debugTagged(TAG, "we broke the threshold for a LIVE event, showing the dialog");
                shouldShowRating = true;
            }
        } else {
            if (totalMinutes > VOD_MAX_MINUTES) {
                AppLog.debugTagged(TAG, "we broke the threshold for a VOD event, showing the dialog");
                shouldShowRating = true;
            }
        }

        // Only for VOD, the summed seconds are saved once at least 90 percent of the media is
        // watched. Live sessions never add to the stored total, and a VOD prompt can be flagged
        // without saving.
        if (!isLiveEvent) {
            if (watchedPercentage >= LIVE_THRESHOLD_TO_COUNT) {
                prefs.setTotalPlayTime(totalSeconds);
            }
        }

        if (shouldShowRating) {
            prefs.setShouldShowRating();
        }
    }

    public final void checkWatchThreshold(@NonNull Context context, long currentPosition, long mediaDurationSeconds) {
        CallbackHolder preferences = Preferences.getGeneralPreferences(context);

        if (preferences.getHasShownRating()) return;

        try {
            // Skips a zero or negative duration or position, which also keeps the division below
            // away from zero, and skips while showedDialog is true.
            if (mediaDurationSeconds > 0 && currentPosition > 0 && !showedDialog) {
                // Position and duration must use the same unit. Example: 5,400 of 6,000 gives 0.9
                // × 100 = 90 percent, truncated toward zero.
                int watchedPercentage = (int) (((float) currentPosition / mediaDurationSeconds) * 100);

                AppLog.debugForTag(TAG, "watched percentage of total is : " + watchedPercentage);

                DateTime now = DateTime.now();
                Duration duration = new Duration(playbackStartTimestamp, now);
                // Elapsed seconds are measured from construction, not from the media position, and
                // are cast to int.
                updateTotalMinutes(preferences, watchedPercentage, (int) duration.getStandardSeconds(), preferences.getTotalPlayTime());
            }
        } catch (Exception e) {
            AppLog.logException(e);
        }
    }
}
