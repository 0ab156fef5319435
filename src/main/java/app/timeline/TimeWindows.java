/*
 * Static helpers for a WindowPair's two optional time windows, a default one and a full one. They
 * test which window is active at a time, rebuild the pair from suppliers and report it, and build
 * a US-locale date-time formatter. findActiveWindow checks the default window before the full one,
 * so the default wins when both are active. resolveWindows calls its listener only when a window
 * no longer matches its supplier.
 */
package app.timeline;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import segments.RecapSegment;
import timewindow.DefaultWindow;
import segments.IntroSegment;
import timewindow.FullWindow;
import timewindow.StatusListener;
import timewindow.TimeWindowSupplier;
import timewindow.TimeWindow;
import timewindow.WindowPair;

public final class TimeWindows {
    public static final int DEFAULT_STYLE = 0;
    public static final int FULL_STYLE = 0;

    /**
     * Returns null when neither window is present and active at the given time; a null pair throws
     * NullPointerException on the first field read.
     */
    public static TimeWindow findActiveWindow(final long timeInMs, final WindowPair window) {
        final DefaultWindow defaultWindow = window.defaultWindow;
        if (defaultWindow != null && isActiveAt(timeInMs, defaultWindow)) {
            return defaultWindow;
        }

        final FullWindow fullWindow = window.fullWindow;
        if (fullWindow != null && isActiveAt(timeInMs, fullWindow)) {
            return fullWindow;
        }

        return null;
    }

    /**
     * Maps style numbers 0 to 3 for the date and the time to fixed US patterns joined by one
     * space. For example, dateStyle 2 with timeStyle 3 gives "MMM d, yyyy h:mm a". Any other
     * number for either style throws IllegalArgumentException.
     */
    public static SimpleDateFormat createDateTimeFormat(final int dateStyle, final int timeStyle) {
        String datePattern = "";

        if (dateStyle != 0) {
            if (dateStyle != 1) {
                if (dateStyle != 2) {
                    if (dateStyle != 3) {
                        throw new IllegalArgumentException(
                                "Unknown DateFormat style: " + dateStyle);
                    }
                    datePattern = "M/d/yy";
                } else {
                    datePattern = "MMM d, yyyy";
                }
            } else {
                datePattern = "MMMM d, yyyy";
            }
        } else {
            datePattern = "EEEE, MMMM d, yyyy";
        }

        String timePattern = "";
        // Time styles 0 and 1 share one pattern, and only those two include the zone name.
        if (timeStyle == 0 || timeStyle == 1) {
            timePattern = "h:mm:ss a z";
        } else if (timeStyle == 2) {
            timePattern = "h:mm:ss a";
        } else if (timeStyle == 3) {
            timePattern = "h:mm a";
        } else {
            throw new IllegalArgumentException(
                    "Unknown DateFormat style: " + timeStyle);
        }

        final String pattern = datePattern + ' ' + timePattern;
        return new SimpleDateFormat(pattern, Locale.US);
    }

    /**
     * A window is active from its start (inclusive) to its end (exclusive). The end is start plus
     * duration when duration is positive, and the stored end time otherwise. Example: start 1000,
     * end 9000, duration 2500 gives an end of 3500, cut to 3000, so time 2999 is active and 3000
     * is not. A null window or an end time of zero or less is never active.
     */
    public static boolean isActiveAt(final long timeInMs, final TimeWindow window) {
        if (window != null) {
            final int startTime = window.getStartTime();
            final int endTime = window.getEndTime();
            final int duration = window.getDuration();

            // The time must also be before the raw end time, even when start plus duration is
            // later. With start 1000, end 3000 and duration 5000, time 4000 fails here.
            if (endTime > 0 && timeInMs < endTime) {
                final int adjustedEndTime = duration > 0 ? startTime + duration : endTime;

                // The end is cut down to whole seconds before it is compared.
                if (timeInMs >= startTime && timeInMs < TimeUnit.MILLISECONDS.toSeconds(adjustedEndTime) * 1000) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Compares each window in the pair with its supplier's current value. If either differs, it
     * builds a fresh pair from the suppliers and hands it to the listener.
     */
    public static final void resolveWindows(
        final WindowPair source,
        final TimeWindowSupplier defaultStyleSupplier,
        final TimeWindowSupplier fullStyleSupplier,
        final StatusListener listener) {

        // The default supplier must return a RecapSegment or null here, or the cast throws
        // ClassCastException.
        final RecapSegment defaultStyleSource = (RecapSegment) defaultStyleSupplier.get();
        final DefaultWindow defaultWindow = source.defaultWindow;
        // A null supply matches only a missing window; a non-null supply matches only a present
        // window that Matcher accepts.
        final boolean defaultUnchanged = defaultStyleSource != null
                        ? (defaultWindow != null && TimeWindow.Matcher.matches(defaultWindow, defaultStyleSource))
                        : defaultWindow == null;

        FullWindow nextFullWindow = null;

        // Nothing is reported when both windows still match their sources.
        if (defaultUnchanged) {
            // The full supplier is read only when the default window still matches, and it must
            // return an IntroSegment or null.
            final IntroSegment refreshSupply = (IntroSegment) fullStyleSupplier.get();
            final FullWindow fullWindow = source.fullWindow;
            final boolean fullUnchanged = refreshSupply != null
                    ? (fullWindow != null && TimeWindow.Matcher.matches(fullWindow, refreshSupply))
                    : fullWindow == null;

            if (fullUnchanged) {
                return;
            }
        }

        // Each supplier is read again to build the new pair, so the reported windows come from
        // these later reads.
        final TimeWindow defaultSupply = defaultStyleSupplier.get();
        // A supply with an end time of zero or less yields no window, just like a null supply, so
        // that window is left out of the reported pair.
        final DefaultWindow nextDefaultWindow = 
                defaultSupply != null && defaultSupply.getEndTime() > 0
                ? new DefaultWindow(
                        defaultSupply.getStartTime(),
                        defaultSupply.getEndTime(),
                        defaultSupply.getDuration())
                : null;

        final TimeWindow fullSupply = fullStyleSupplier.get();
        if (fullSupply != null &&
                fullSupply.getEndTime() > 0) {
            nextFullWindow = new FullWindow(
                            fullSupply.getStartTime(),
                            fullSupply.getEndTime(),
                            fullSupply.getDuration());
        }

        // The full window goes in as the first argument and the default window as the second, the
        // reverse of the order they are built in above.
        listener.onStatus(new WindowPair(nextFullWindow, nextDefaultWindow));
    }
}
