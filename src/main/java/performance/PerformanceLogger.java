/*
 * Wraps Android logging for performance messages behind a shared instance and an enabled flag.
 * getInstance lazily creates one logger, and the constructor in turn lazily creates the shared
 * LogDelegate. Every logging method returns without doing anything while enabled is false, which
 * is the default. Otherwise it writes under the tag "FirebasePerformance" at its own level: debug,
 * error, info or warn.
 */
package performance;

import android.util.Log;

import java.util.Locale;

public final class PerformanceLogger {
    /**
     * Volatile so that the unlocked first read in getInstance sees a fully constructed logger
     * published by another thread.
     */
    public static volatile PerformanceLogger instance;
    public final LogDelegate delegate;
    public boolean enabled = false;
    public PerformanceLogger() {
        LogDelegate delegate;
        // The lock on LogDelegate.class makes concurrent constructors agree on a single delegate
        // instead of each creating its own.
        synchronized (LogDelegate.class) {
            if (LogDelegate.instance == null) {
                LogDelegate.instance = new LogDelegate();
            }
            delegate = LogDelegate.instance;
        }
        this.delegate = delegate;
    }

    public static PerformanceLogger getInstance() {
        PerformanceLogger instance = PerformanceLogger.instance;
        if (instance == null) {
            synchronized (PerformanceLogger.class) {
                // Re-read inside the lock because another thread may have created the instance
                // between the unlocked check and acquiring the lock.
                instance = PerformanceLogger.instance;
                if (instance == null) {
                    instance = new PerformanceLogger();
                    PerformanceLogger.instance = instance;
                }
            }
        }
        return instance;
    }

    public final void debug(String msg) {
        if (this.enabled) {
            delegate.getClass();
            Log.d("FirebasePerformance", msg);
        }
    }

    public final void debugFormat(String format, Object... args) {
        if (this.enabled) {
            // Formatting happens only when enabled, so disabled calls skip the cost.
            // Locale.ENGLISH keeps the output the same on every device: debugFormat("%d ms", 1234)
            // logs "1234 ms".
            String msg = String.format(Locale.ENGLISH, format, args);
            delegate.getClass();
            Log.d("FirebasePerformance", msg);
        }
    }

    public final void errorFormat(String format, Object... args) {
        if (this.enabled) {
            String msg = String.format(Locale.ENGLISH, format, args);
            delegate.getClass();
            Log.e("FirebasePerformance", msg);
        }
    }

    public final void infoFormat(String format, Object... args) {
        if (this.enabled) {
            String msg = String.format(Locale.ENGLISH, format, args);
            delegate.getClass();
            Log.i("FirebasePerformance", msg);
        }
    }

    public final void warn(String msg) {
        if (this.enabled) {
            delegate.getClass();
            Log.w("FirebasePerformance", msg);
        }
    }

    public final void warnFormat(String format, Object... args) {
        if (this.enabled) {
            String msg = String.format(Locale.ENGLISH, format, args);
            delegate.getClass();
            Log.w("FirebasePerformance", msg);
        }
    }
}
