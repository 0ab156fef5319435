/*
 * Time spans computed once with TimeUnit in a static initializer, in seconds or milliseconds as
 * each name states.
 */
package app.sdk.tasks;

import java.util.concurrent.TimeUnit;

public final class TimeConstants {
    public static final long NINETY_DAYS_IN_SECONDS;

    public static final long TEN_DAYS_IN_SECONDS;

    public static final long FOUR_HOURS_IN_MILLIS;

    static {
        TimeUnit timeUnit = TimeUnit.DAYS;
        // These come to 90 days = 7,776,000 s, 10 days = 864,000 s and 4 hours = 14,400,000 ms.
        NINETY_DAYS_IN_SECONDS = timeUnit.toSeconds(90);
        TEN_DAYS_IN_SECONDS = timeUnit.toSeconds(10);
        FOUR_HOURS_IN_MILLIS = TimeUnit.HOURS.toMillis(4);
    }
}
