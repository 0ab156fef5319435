/*
 * Wraps a TelemetryRuntimeProducer and rejects null with a NullPointerException at construction,
 * so every holder carries a producer.
 */
package app.segments;

import androidx.annotation.NonNull;

import io.split.android.client.telemetry.storage.TelemetryRuntimeProducer;

import java.util.Objects;

public final class TelemetryHolder {
    public final TelemetryRuntimeProducer telemetryProducer;

    public TelemetryHolder(@NonNull final TelemetryRuntimeProducer telemetryRuntimeProducer) {
        Objects.requireNonNull(telemetryRuntimeProducer);
        this.telemetryProducer = telemetryRuntimeProducer;
    }
}
