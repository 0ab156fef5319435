/*
 * Sends the current config telemetry over HTTP and records the outcome and duration in the runtime
 * telemetry producer. execute reads the config from the provider and hands it to the recorder;
 * success logs a sync time, while an HttpRecorderException is logged, its HTTP status recorded,
 * and non-retryable statuses flagged in the result. Latency is recorded on every exit.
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

import io.split.android.client.telemetry.model.Config;
import io.split.android.client.telemetry.model.OperationType;
import io.split.android.client.telemetry.storage.TelemetryConfigProvider;

import io.split.android.client.telemetry.storage.TelemetryRuntimeProducer;

import io.split.android.client.utils.logger.Logger;

/**
 * Task that sends telemetry config data through the config recorder.
 */
public final class TelemetryConfigTask implements SplitTask {

    public final HttpRecorder<Config> configRecorder;
    public final TelemetryConfigProvider configProvider;
    public final TelemetryRuntimeProducer runtimeProducer;

    public TelemetryConfigTask(@NonNull HttpRecorder<Config> telemetryConfigRecorder,
                               @NonNull TelemetryConfigProvider telemetryConfigProvider,
                               @NonNull TelemetryRuntimeProducer telemetryRuntimeProducer) {
        // Null arguments fail here with a NullPointerException, not later during execute.
        this.configRecorder = Objects.requireNonNull(telemetryConfigRecorder);
        this.configProvider = Objects.requireNonNull(telemetryConfigProvider);
        this.runtimeProducer = Objects.requireNonNull(telemetryRuntimeProducer);
    }

    @NonNull
    @Override
    public SplitTaskExecutionInfo execute() {
        long start = System.currentTimeMillis();
        try {
            configRecorder.execute(configProvider.getConfigTelemetry());
            // The sync timestamp is taken after the send returns, not at the start.
            runtimeProducer.recordSuccessfulSync(OperationType.TELEMETRY, System.currentTimeMillis());
            return SplitTaskExecutionInfo.success(SplitTaskType.TELEMETRY_CONFIG_TASK);
        } catch (HttpRecorderException exception) {
            Logger.e(exception);
            runtimeProducer.recordSyncError(OperationType.TELEMETRY, exception.getHttpStatus());
            HttpStatus status = HttpStatus.fromCode(exception.getHttpStatus());
            // A non-retryable status adds DO_NOT_RETRY=true to the error result; any other status
            // returns a plain error carrying no such flag.
            if (HttpStatus.isNotRetryable(status)) {
                return SplitTaskExecutionInfo.error(SplitTaskType.TELEMETRY_CONFIG_TASK, Collections.singletonMap("DO_NOT_RETRY", true));
            }
            return SplitTaskExecutionInfo.error(SplitTaskType.TELEMETRY_CONFIG_TASK);
        } finally {
            // Runs on success, on HTTP failure and on any unchecked exception, so latency is
            // recorded on every path; for example a start of 1000 ms and an end of 1250 ms records
            // 250 ms.
            long currentTime = System.currentTimeMillis();
            runtimeProducer.recordSyncLatency(OperationType.TELEMETRY, currentTime - start);
        }
    }
}
