/*
 * Returns the ordinal of DST_OVER in BlendMode, and binds a service whose connection callbacks run
 * on a given executor.
 */
package androidx.compose.ui.graphics;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.concurrent.Executor;

public final class BlendModeDstOverAndService {
    public static int dstOver() {
        return android.graphics.BlendMode.DST_OVER.ordinal();
    }

    public static boolean bindService(Context context, Intent intent, ServiceConnection serviceConnection, int flags, Executor executor) {
        // The platform's argument order differs from this method's: flags and executor come before
        // the connection.
        return context.bindService(intent, flags, executor, serviceConnection);
    }
}
