/*
 * Immutable result of a sync, holding a status, a message and a timestamp, with its implementation
 * generated by AutoValue. Status and message may be null. newBuilder presets the timestamp to 0,
 * so build succeeds even when the caller sets only status or message.
 */
package sync.client;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

/**
 * The result of a sync operation.
 */
@AutoValue
public abstract class SyncResult {

    /**
     * Outcomes a sync can report; a null status() is also allowed.
     */
    public enum Status {
        OK,
        BAD_CONFIG,
        AUTH_ERROR,
    }

    @Nullable public abstract Status status();

    @Nullable public abstract String message();

    @NonNull public abstract long timestamp();

    @NonNull
    public static AutoValue_SyncResult.Builder newBuilder() {
        AutoValue_SyncResult.Builder builder = new AutoValue_SyncResult.Builder();
        // Preset so an unset timestamp reads as 0 rather than failing at build time.
        builder.timestamp(0L);
        return builder;
    }

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder status(@Nullable Status status);

        public abstract Builder message(@Nullable String message);

        public abstract Builder timestamp(long timestamp);

        public abstract SyncResult build();
    }

}
