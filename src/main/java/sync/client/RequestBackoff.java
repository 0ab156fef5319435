/*
 * Tracks server failures to decide when the next request may go out. Each error response other
 * than 401 and 404 raises the failure count and blocks requests for a delay, and a success, 401 or
 * 404 clears the count. canRequest reports whether the block has passed. All state is read and
 * written under the object's monitor.
 */
package sync.client;

import androidx.annotation.GuardedBy;


import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

import com.google.firebase.installations.Utils;

public final class RequestBackoff {

    /**
     * Used for errors that are neither 429 nor 5xx, and not capped by MAX_DELAY_MILLIS.
     */
    public static final long DEFAULT_DELAY_MILLIS = TimeUnit.HOURS.toMillis(24);
    /**
     * Cap for the retryable-error delay only.
     */
    public static final long MAX_DELAY_MILLIS = TimeUnit.MINUTES.toMillis(30);

    public final Utils store;

    @GuardedBy("this") public long blockedUntil;
    @GuardedBy("this") public int failureCount;

    public RequestBackoff() {
        this.store = Utils.getInstance();
    }

    public synchronized boolean canRequest() {
        // With no recorded failures, requests are allowed even if blockedUntil is still in the
        // future.
        return !(failureCount != 0 && System.currentTimeMillis() <= blockedUntil);
    }

    public synchronized void onHttpResponse(int statusCode) {
        // Any status outside 200 to 299 counts as an error, except 401 and 404, which fall through
        // to the reset below.
        if ((statusCode < 200 || 300 <= statusCode) && statusCode != HttpURLConnection.HTTP_UNAUTHORIZED) {
            if (statusCode != HttpURLConnection.HTTP_NOT_FOUND) {
                long delay;
                failureCount += 1;
                synchronized (this) {
                    if (statusCode == 429 || (500 <= statusCode && statusCode < 600)) {
                        // With failureCount 3 the base is 8 ms, plus 0 to 999 ms of random jitter,
                        // then capped at 1,800,000 ms.
                        double backoff = Math.pow(2, failureCount);
                        delay = (long) Math.min(backoff + (long) (Math.random() * 1000), MAX_DELAY_MILLIS);
                    } else {
                        delay = DEFAULT_DELAY_MILLIS;
                    }
                }
                blockedUntil = System.currentTimeMillis() + delay;
                return;
            }
        }
        // Success, 401 or 404: reset the failure count
        synchronized (this) {
            failureCount = 0;
        }
    }
}
