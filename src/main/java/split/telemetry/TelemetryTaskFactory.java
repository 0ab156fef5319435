package split.telemetry;

import androidx.annotation.NonNull;

import io.split.android.client.storage.splits.h_2;

import ml.e_2;
import ml.f;
import ml.g;

import uj.j_2;

import il.c_2;

public final class TelemetryTaskFactory {

    public final kk.c_2 configRecorder;
    public final e_2 configProvider;

    public final kk.c_2 statsRecorder;
    public final f statsProvider;
    public final g telemetryStorage;

    /**
     * No null checks here: a null stats recorder or storage is only rejected by requireNonNull
     * once createStatsTask runs.
     */
    public TelemetryTaskFactory(@NonNull kk.c_2 telemetryConfigRecorder,
                                @NonNull kk.c_2 telemetryStatsRecorder,
                                @NonNull g telemetryStorage,
                                @NonNull j_2 splitClientConfig,
                                @NonNull h_2 splitsStorage,
                                @NonNull c_2 mySegmentsStorageContainer,
                                c_2 myLargeSegmentsStorageContainer,
                                int flagSetCount,
                                int invalidFlagSetCount) {
        this.configRecorder = telemetryConfigRecorder;
        // Both providers are built once here and shared by every task this factory creates.
        this.configProvider = new e_2(telemetryStorage, splitClientConfig,
                flagSetCount, invalidFlagSetCount);

        this.statsRecorder = telemetryStatsRecorder;
        this.statsProvider = new f(telemetryStorage,
                splitsStorage,
                mySegmentsStorageContainer,
                myLargeSegmentsStorageContainer);

        // The same storage feeds both providers and also serves as each task's runtime producer.
        this.telemetryStorage = telemetryStorage;
    }

    public TelemetryStatsTask createStatsTask() {
        return new TelemetryStatsTask(statsRecorder, statsProvider, telemetryStorage);
    }
}
