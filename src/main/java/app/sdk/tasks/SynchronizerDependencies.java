/*
 * Holds the HTTP fetchers and recorders a synchronizer works with. Each is kept in a final field
 * that is assigned once in the constructor. The fields have no getters or setters and are read
 * directly.
 */
package app.sdk.tasks;

import androidx.annotation.NonNull;

import app.split.http.HttpRecorder;
import io.split.android.client.dtos.SplitChange;
import io.split.android.client.service.http.HttpFetcher;
import io.split.android.client.service.sseclient.SseAuthenticationResponse;
import io.split.android.client.service.http.mysegments.MySegmentsFetcherFactory;

public final class SynchronizerDependencies {

    /**
     * Fetches SplitChange payloads from the server side.
     */
    public final HttpFetcher<SplitChange> splitFetcher;

    /**
     * A factory rather than a single fetcher, so segment fetchers are created on demand.
     */
    public final MySegmentsFetcherFactory mySegmentsFetcherFactory;

    /**
     * There is one HttpRecorder per kind of outgoing data: events, impressions, impression counts,
     * unique keys, telemetry config and telemetry stats. All six share one type, so constructor
     * argument order alone decides which is which.
     */
    public final HttpRecorder eventsRecorder;

    public final HttpRecorder impressionsRecorder;

    public final HttpRecorder impressionsCountRecorder;

    public final HttpRecorder uniqueKeysRecorder;

    public final HttpRecorder telemetryConfigRecorder;

    public final HttpRecorder telemetryStatsRecorder;

    /**
     * The NonNull annotations state the contract, but the constructor does no checking and stores
     * each value as passed.
     */
    public SynchronizerDependencies(@NonNull HttpFetcher<SplitChange> splitFetcher, @NonNull MySegmentsFetcherFactory mySegmentsFetcherFactory, @NonNull HttpFetcher<SseAuthenticationResponse> sseAuthenticationFetcher, @NonNull HttpRecorder eventsRecorder, @NonNull HttpRecorder impressionsRecorder, @NonNull HttpRecorder impressionsCountRecorder, @NonNull HttpRecorder uniqueKeysRecorder, @NonNull HttpRecorder telemetryConfigRecorder, @NonNull HttpRecorder telemetryStatsRecorder) {
        this.splitFetcher = splitFetcher;
        this.mySegmentsFetcherFactory = mySegmentsFetcherFactory;
        this.eventsRecorder = eventsRecorder;
        this.impressionsRecorder = impressionsRecorder;
        this.impressionsCountRecorder = impressionsCountRecorder;
        this.uniqueKeysRecorder = uniqueKeysRecorder;
        this.telemetryConfigRecorder = telemetryConfigRecorder;
        this.telemetryStatsRecorder = telemetryStatsRecorder;
    }
}
