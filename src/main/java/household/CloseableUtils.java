package household;

import java.io.Closeable;

import kotlin.ExceptionsKt;

public final class CloseableUtils {
    public static final int NONE = 0;

    /**
     * Does nothing for a null closeable. With no pending Throwable, close failures propagate;
     * otherwise they are attached to cause as suppressed.
     */
    public static final void closeSafely(Closeable closeable, Throwable cause) {
        try {
            if (closeable == null) {
                return;
            }
            if (cause == null) {
                closeable.close();
                return;
            }
            try {
                closeable.close();
            } catch (Throwable closeFailure) {
                ExceptionsKt.addSuppressed(cause, closeFailure);
            }
        } catch (Throwable thrown) {
            // Rethrows unchanged, including checked exceptions, without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
