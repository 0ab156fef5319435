package split.telemetry;

import androidx.annotation.NonNull;

import ik.e_2;
import ik.h_2;
import ik.p_2;

import io.split.android.client.service.http.HttpRecorderException;

import java.util.Collections;
import java.util.Objects;

import kl.n_2;
import kl.q_2;

import ml.f;
import ml.g;

import nl.b_2;

/**
 * Task that sends telemetry stats data through the stats recorder.
 */
public final class TelemetryStatsTask implements e_2 {

    public final kk.c_2 statsRecorder;
    public final f statsProvider;
    public final g runtimeProducer;

    public TelemetryStatsTask(@NonNull kk.c_2 telemetryStatsRecorder,
                              @NonNull f telemetryStatsProvider,
                              @NonNull g telemetryRuntimeProducer) {
        this.statsRecorder = Objects.requireNonNull(telemetryStatsRecorder);
        this.statsProvider = Objects.requireNonNull(telemetryStatsProvider);
        this.runtimeProducer = Objects.requireNonNull(telemetryRuntimeProducer);
    }

    @NonNull
    @Override
    public h_2 execute() {
        long start = System.currentTimeMillis();
        try {
            // Only HttpRecorderException is caught; other exceptions propagate after the finally
            // block records the duration.
            q_2 stats = statsProvider.b();
            statsRecorder.a(stats);
            // Field e is set to null only after the recorder accepts the stats; after a failed
            // send it keeps its value.
            statsProvider.e = null;
            runtimeProducer.G(n_2.TELEMETRY, System.currentTimeMillis());
            return h_2.d(p_2.TELEMETRY_STATS_TASK);
        } catch (HttpRecorderException exception) {
            b_2.c(exception);
            runtimeProducer.l(n_2.TELEMETRY, exception.a);
            kk.g status = kk.g.fromCode(exception.a);
            // Status codes judged not retryable add the DO_NOT_RETRY flag; other HTTP errors
            // return without it.
            if (kk.g.isNotRetryable(status)) {
                return h_2.b(p_2.TELEMETRY_STATS_TASK, Collections.singletonMap("DO_NOT_RETRY", true));
            }
            return h_2.a(p_2.TELEMETRY_STATS_TASK);
        } finally {
            long currentTime = System.currentTimeMillis();
            runtimeProducer.b(n_2.TELEMETRY, currentTime - start);
        }
    }
}
