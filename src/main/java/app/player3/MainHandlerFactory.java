/*
 * Supplier that makes a new Handler on the main looper at each call, so work posted to it runs on
 * the UI thread.
 */
package app.player3;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

public final class MainHandlerFactory implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new Handler(Looper.getMainLooper());
    }
}
