package app.segments;

import androidx.annotation.NonNull;

import ml.g;

import java.util.Objects;

public final class TelemetryHolder {
    public final g telemetryProducer;

    /**
     * Fails at construction on a null producer, not on first use.
     */
    public TelemetryHolder(@NonNull final g telemetryRuntimeProducer) {
        Objects.requireNonNull(telemetryRuntimeProducer);
        this.telemetryProducer = telemetryRuntimeProducer;
    }
}
