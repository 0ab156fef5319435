/*
 * Shared cache that writes longs, doubles, strings and booleans into SharedPreferences.
 * getInstance lazily builds one instance with a one-thread executor. initPreferences submits a
 * WebActivityBase task for this cache and the context to that executor. Each put first tries to
 * start this with the app context. It drops the write if prefs is still null right afterwards,
 * which can happen because the task runs asynchronously.
 */
package app.perf;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@VisibleForTesting(otherwise = 3)
public final class SharedPrefsCache {
    public static final d5.a_2 logger = d5.a_2.d();
    public static SharedPrefsCache instance;
    public volatile SharedPreferences prefs;
    public final ExecutorService executor;

    /**
     * Returns null when j3.e_2.c() throws IllegalStateException. Otherwise it calls a() on that
     * result and returns its field a.
     */
    @Nullable
    public static Context getAppContext() {
        try {
            j3.e_2.c();
        } catch (IllegalStateException e) {
            return null;
        }
        j3.e_2 app = j3.e_2.c();
        app.a();
        return app.a;
    }

    @VisibleForTesting
    public SharedPrefsCache(ExecutorService executorService) {
        executor = executorService;
    }

    @SuppressLint("ThreadPoolCreation")
    public static synchronized SharedPrefsCache getInstance() {
        // The method is synchronized, so concurrent first calls create only one instance.
        if (instance == null) {
            instance = new SharedPrefsCache(Executors.newSingleThreadExecutor());
        }
        return instance;
    }

    public final synchronized void initPreferences(Context context) {
        // Does nothing once prefs is set, or when context is null, for example when getAppContext
        // returned null.
        if (prefs == null && context != null) {
            executor.execute(new WebActivityBase(this, context));
        }
    }

    /**
     * Takes the value before the key, unlike the other puts.
     */
    public final void putLong(long j, String str) {
        if (prefs == null) {
            initPreferences(getAppContext());
            if (prefs == null) {
                return;
            }
        }
        prefs.edit().putLong(str, j).apply();
    }

    public final void putDouble(String str, double d) {
        if (prefs == null) {
            initPreferences(getAppContext());
            if (prefs == null) {
                return;
            }
        }
        // Stores the raw IEEE bits as a long so the double round-trips exactly, NaN payloads
        // included.
        prefs.edit().putLong(str, Double.doubleToRawLongBits(d)).apply();
    }

    public final void putString(String str, String str2) {
        if (prefs == null) {
            initPreferences(getAppContext());
            if (prefs == null) {
                return;
            }
        }
        // A null value removes the key instead of storing null.
        if (str2 == null) {
            prefs.edit().remove(str).apply();
        } else {
            prefs.edit().putString(str, str2).apply();
        }
    }

    public final void putBoolean(String str, boolean z) {
        if (prefs == null) {
            initPreferences(getAppContext());
            if (prefs == null) {
                return;
            }
        }
        prefs.edit().putBoolean(str, z).apply();
    }
}
