package split.telemetry;

import androidx.annotation.NonNull;

import ik.e_2;
import ik.h_2;
import ik.p_2;

import io.split.android.client.service.http.HttpRecorderException;

import java.util.Collections;
import java.util.Objects;

import kl.n_2;

import ml.g;

import nl.b_2;

/**
 * Task that sends telemetry config data through the config recorder.
 */
public final class TelemetryConfigTask implements e_2 {

    public final kk.c_2 configRecorder;
    public final ml.e_2 configProvider;
    public final g runtimeProducer;

    public TelemetryConfigTask(@NonNull kk.c_2 telemetryConfigRecorder,
                               @NonNull ml.e_2 telemetryConfigProvider,
                               @NonNull g telemetryRuntimeProducer) {
        this.configRecorder = Objects.requireNonNull(telemetryConfigRecorder);
        this.configProvider = Objects.requireNonNull(telemetryConfigProvider);
        this.runtimeProducer = Objects.requireNonNull(telemetryRuntimeProducer);
    }

    @NonNull
    @Override
    public h_2 execute() {
        // The start time is taken before the try, so the finally block records the duration after
        // both success and failure.
        long start = System.currentTimeMillis();
        try {
            configRecorder.a(configProvider.a());
            // The current time is passed on only after the recorder call returns without throwing.
            runtimeProducer.G(n_2.TELEMETRY, System.currentTimeMillis());
            return h_2.d(p_2.TELEMETRY_CONFIG_TASK);
        } catch (HttpRecorderException exception) {
            b_2.c(exception);
            runtimeProducer.l(n_2.TELEMETRY, exception.a);
            kk.g status = kk.g.fromCode(exception.a);
            if (kk.g.isNotRetryable(status)) {
                return h_2.b(p_2.TELEMETRY_CONFIG_TASK, Collections.singletonMap("DO_NOT_RETRY", true));
            }
            return h_2.a(p_2.TELEMETRY_CONFIG_TASK);
        } finally {
            long currentTime = System.currentTimeMillis();
            // Elapsed milliseconds: a start of 1000 and an end of 1250 record 250.
            runtimeProducer.b(n_2.TELEMETRY, currentTime - start);
        }
    }
}
