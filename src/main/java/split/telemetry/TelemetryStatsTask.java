/*
 * Sends accumulated telemetry stats over HTTP, then clears them, and reports the outcome and
 * duration to the runtime telemetry producer. execute takes a stats snapshot from the provider and
 * passes it to the recorder; success records a sync time and returns a TELEMETRY_STATS_TASK
 * success, while an HttpRecorderException logs the error, records its status, and may mark the
 * result as not to be retried. Latency is recorded in the finally block on every path.
 */
package split.telemetry;

import androidx.annotation.NonNull;

import io.split.android.client.service.executor.SplitTask;
import io.split.android.client.service.executor.SplitTaskExecutionInfo;
import io.split.android.client.service.executor.SplitTaskType;

import io.split.android.client.service.http.HttpRecorder;
import io.split.android.client.service.http.HttpRecorderException;
import io.split.android.client.service.http.HttpStatus;

import java.util.Collections;
import java.util.Objects;

import io.split.android.client.telemetry.model.OperationType;
import io.split.android.client.telemetry.model.Stats;

import io.split.android.client.telemetry.storage.TelemetryStatsProvider;
import io.split.android.client.telemetry.storage.TelemetryRuntimeProducer;

import io.split.android.client.utils.logger.Logger;

/**
 * Task that sends telemetry stats data through the stats recorder.
 */
public final class TelemetryStatsTask implements SplitTask {

    public final HttpRecorder<Stats> statsRecorder;
    public final TelemetryStatsProvider statsProvider;
    public final TelemetryRuntimeProducer runtimeProducer;

    public TelemetryStatsTask(@NonNull HttpRecorder<Stats> telemetryStatsRecorder,
                              @NonNull TelemetryStatsProvider telemetryStatsProvider,
                              @NonNull TelemetryRuntimeProducer telemetryRuntimeProducer) {
        // Each dependency is checked here, so a missing one fails at construction instead of
        // during execute.
        this.statsRecorder = Objects.requireNonNull(telemetryStatsRecorder);
        this.statsProvider = Objects.requireNonNull(telemetryStatsProvider);
        this.runtimeProducer = Objects.requireNonNull(telemetryRuntimeProducer);
    }

    @NonNull
    @Override
    public SplitTaskExecutionInfo execute() {
        long start = System.currentTimeMillis();
        try {
            Stats stats = statsProvider.getTelemetryStats();
            statsRecorder.execute(stats);
            // The stats are cleared only after the recorder accepts them; after a failed send
            // they are kept.
            statsProvider.clearStats();
            runtimeProducer.recordSuccessfulSync(OperationType.TELEMETRY, System.currentTimeMillis());
            return SplitTaskExecutionInfo.success(SplitTaskType.TELEMETRY_STATS_TASK);
        } catch (HttpRecorderException exception) {
            Logger.e(exception);
            // The raw HTTP status code from the exception is recorded before it is classified.
            runtimeProducer.recordSyncError(OperationType.TELEMETRY, exception.getHttpStatus());
            HttpStatus status = HttpStatus.fromCode(exception.getHttpStatus());
            // Only statuses that HttpStatus marks as not retryable get DO_NOT_RETRY=true in the
            // result map; every other failure returns a plain error.
            if (HttpStatus.isNotRetryable(status)) {
                return SplitTaskExecutionInfo.error(SplitTaskType.TELEMETRY_STATS_TASK, Collections.singletonMap("DO_NOT_RETRY", true));
            }
            return SplitTaskExecutionInfo.error(SplitTaskType.TELEMETRY_STATS_TASK);
        } finally {
            // Measured from before the stats read, so the read, send and clear all count; 1000 ms
            // to 1400 ms records 400 ms.
            long currentTime = System.currentTimeMillis();
            runtimeProducer.recordSyncLatency(OperationType.TELEMETRY, currentTime - start);
        }
    }
}
