package split.client;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import attributesync.AttributesSynchronizerFactory;
import attributesync.AttributesSynchronizerRegistry;

import events.EventsManagerRegistry;

import io.split.android.client.service.sseclient.notifications.MySegmentsV2PayloadDecoder;
import io.split.android.client.service.sseclient.notifications.NotificationProcessor;
import io.split.android.client.service.sseclient.notifications.mysegments.MembershipsNotificationProcessorFactoryImpl;

import push.SseAuthenticator;

import sdk.ClientConfig;

import segmentsync.MySegmentsSynchronizerFactory;
import segmentsync.MySegmentsSynchronizerRegistry;

import storage.StorageContainer;

import sync.SyncManager;

/**
 * Shared factories and registries. SplitClientImpl.create registers each new client's
 * synchronizers, events manager, notification processor and update worker here, and remove takes
 * them out again. Some are keyed by Key and some by the matching key string.
 */
public final class ClientComponents {

    public final MySegmentsSynchronizerFactory mySegmentsSynchronizerFactory;
    public final StorageContainer storageContainer;
    public final AttributesSynchronizerFactory attributesSynchronizerFactory;
    public final AttributesSynchronizerRegistry attributesSynchronizerRegistry;
    public final EventsManagerRegistry eventsManagerRegistry;
    public final MySegmentsSynchronizerRegistry mySegmentsSynchronizerRegistry;
    public final NotificationProcessor mySegmentsNotificationProcessorRegistry;
    public final SyncManager mySegmentsUpdateWorkerRegistry;
    public final SseAuthenticator sseAuthenticator;
    public final MembershipsNotificationProcessorFactoryImpl membershipsNotificationProcessorFactory;
    public final MySegmentsV2PayloadDecoder mySegmentsV2PayloadDecoder;

    /**
     * Parameter order differs from field order: the SyncManager comes before the events manager
     * registry. Nullable arguments are stored as given, with no default put in their place.
     */
    public ClientComponents(@NonNull ClientConfig splitClientConfig,
                            @NonNull MySegmentsSynchronizerFactory mySegmentsSynchronizerFactory,
                            @NonNull StorageContainer storageContainer,
                            @NonNull AttributesSynchronizerFactory attributesSynchronizerFactory,
                            @NonNull AttributesSynchronizerRegistry attributesSynchronizerRegistry,
                            @NonNull MySegmentsSynchronizerRegistry mySegmentsSynchronizerRegistry,
                            @Nullable SyncManager mySegmentsUpdateWorkerRegistry,
                            @NonNull EventsManagerRegistry eventsManagerRegistry,
                            @Nullable SseAuthenticator sseAuthenticator,
                            @Nullable NotificationProcessor mySegmentsNotificationProcessorRegistry,
                            @Nullable MembershipsNotificationProcessorFactoryImpl membershipsNotificationProcessorFactory,
                            @Nullable MySegmentsV2PayloadDecoder mySegmentsV2PayloadDecoder
    ) {

        this.mySegmentsSynchronizerFactory = mySegmentsSynchronizerFactory;
        this.storageContainer = storageContainer;
        this.attributesSynchronizerFactory = attributesSynchronizerFactory;
        this.attributesSynchronizerRegistry = attributesSynchronizerRegistry;
        this.eventsManagerRegistry = eventsManagerRegistry;
        this.mySegmentsSynchronizerRegistry = mySegmentsSynchronizerRegistry;
        this.mySegmentsNotificationProcessorRegistry = mySegmentsNotificationProcessorRegistry;
        this.mySegmentsUpdateWorkerRegistry = mySegmentsUpdateWorkerRegistry;
        this.sseAuthenticator = sseAuthenticator;
        this.membershipsNotificationProcessorFactory = membershipsNotificationProcessorFactory;
        this.mySegmentsV2PayloadDecoder = mySegmentsV2PayloadDecoder;
    }
}
