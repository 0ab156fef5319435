package household;

import java.io.Closeable;

import kotlin.ExceptionsKt;

public final class CloseableUtils {
    public static final int NONE = 0;

    /**
     * Does nothing for a null closeable. With no pending Throwable, close failures propagate;
     * otherwise they are attached to th2 as suppressed.
     */
    public static final void closeSafely(Closeable closeable, Throwable th2) {
        try {
            if (closeable == null) {
                return;
            }
            if (th2 == null) {
                closeable.close();
                return;
            }
            try {
                closeable.close();
            } catch (Throwable th3) {
                ExceptionsKt.addSuppressed(th2, th3);
            }
        } catch (Throwable th) {
            // Rethrows unchanged, including checked exceptions, without wrapping.
            throw sneakyThrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
