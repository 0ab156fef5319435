/*
 * Builds telemetry tasks from shared dependencies: the constructor wraps the telemetry storage,
 * client config and split and segment storages in config and stats providers, and keeps the two
 * HTTP recorders. createStatsTask pairs the stats recorder and provider with the telemetry
 * storage, which serves as the runtime producer.
 */
package split.telemetry;

import androidx.annotation.NonNull;

import io.split.android.client.SplitClientConfig;
import io.split.android.client.service.http.HttpRecorder;
import io.split.android.client.storage.mysegments.MySegmentsStorageContainer;
import io.split.android.client.storage.splits.SplitsStorage;
import io.split.android.client.telemetry.model.Config;
import io.split.android.client.telemetry.model.Stats;

import io.split.android.client.telemetry.storage.TelemetryConfigProvider;
import io.split.android.client.telemetry.storage.TelemetryConfigProviderImpl;
import io.split.android.client.telemetry.storage.TelemetryStatsProvider;
import io.split.android.client.telemetry.storage.TelemetryStatsProviderImpl;
import io.split.android.client.telemetry.storage.TelemetryStorage;



public final class TelemetryTaskFactory {

    public final HttpRecorder<Config> configRecorder;
    public final TelemetryConfigProvider configProvider;

    public final HttpRecorder<Stats> statsRecorder;
    public final TelemetryStatsProvider statsProvider;
    public final TelemetryStorage telemetryStorage;

    /**
     * No argument is null-checked here; a null stats recorder or telemetry storage surfaces only
     * when createStatsTask builds a task, whose constructor rejects nulls.
     */
    public TelemetryTaskFactory(@NonNull HttpRecorder<Config> telemetryConfigRecorder,
                                @NonNull HttpRecorder<Stats> telemetryStatsRecorder,
                                @NonNull TelemetryStorage telemetryStorage,
                                @NonNull SplitClientConfig splitClientConfig,
                                @NonNull SplitsStorage splitsStorage,
                                @NonNull MySegmentsStorageContainer mySegmentsStorageContainer,
                                MySegmentsStorageContainer myLargeSegmentsStorageContainer,
                                int flagSetCount,
                                int invalidFlagSetCount) {
        this.configRecorder = telemetryConfigRecorder;
        // The flag set counts go only to the config provider, which reads from the same telemetry
        // storage as the stats provider.
        this.configProvider = new TelemetryConfigProviderImpl(telemetryStorage, splitClientConfig,
                flagSetCount, invalidFlagSetCount);

        this.statsRecorder = telemetryStatsRecorder;
        // The Split SDK counts no large segments in its stats, so myLargeSegmentsStorageContainer
        // is not handed on.
        this.statsProvider = new TelemetryStatsProviderImpl(telemetryStorage,
                splitsStorage,
                mySegmentsStorageContainer);

        // Kept so createStatsTask can pass it as the TelemetryRuntimeProducer, a role
        // TelemetryStorage must fill for that call to compile.
        this.telemetryStorage = telemetryStorage;
    }

    /**
     * Each call returns a new task, and every task shares this factory's stats recorder, provider
     * and storage instances.
     */
    public TelemetryStatsTask createStatsTask() {
        return new TelemetryStatsTask(statsRecorder, statsProvider, telemetryStorage);
    }
}
