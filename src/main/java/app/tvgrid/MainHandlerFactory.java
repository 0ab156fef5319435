/*
 * Each call to invoke creates a new Handler on the main looper, so work posted to it runs on the
 * UI thread.
 */
package app.tvgrid;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

public final class MainHandlerFactory implements Function0 {
    @Override // app.functions.Function0
    public final Object invoke() {
        return new Handler(Looper.getMainLooper());
    }
}
