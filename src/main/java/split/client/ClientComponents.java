/*
 * Groups the shared registries, factories and storage that SplitClientImpl needs when it creates
 * or removes a client for one key. create builds the objects for each key from the factories and
 * registers them in the registries, and remove unregisters them by the same key.
 */
package split.client;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.split.android.client.SplitClientConfig;
import io.split.android.client.events.EventsManagerRegistry;
import io.split.android.client.service.synchronizer.attributes.AttributesSynchronizerFactory;
import io.split.android.client.service.synchronizer.attributes.AttributesSynchronizerRegistry;


import io.split.android.client.service.sseclient.notifications.MySegmentsV2PayloadDecoder;
import io.split.android.client.service.sseclient.notifications.NotificationProcessor;
import io.split.android.client.service.sseclient.notifications.mysegments.MySegmentsNotificationProcessorFactoryImpl;

import io.split.android.client.service.sseclient.sseclient.SseAuthenticator;


import io.split.android.client.service.synchronizer.mysegments.MySegmentsSynchronizerFactory;
import io.split.android.client.service.synchronizer.mysegments.MySegmentsSynchronizerRegistry;

import io.split.android.client.storage.common.SplitStorageContainer;

import io.split.android.client.service.synchronizer.SyncManager;

public final class ClientComponents {

    /**
     * create reads the config and task executor of this factory to build the segments synchronizer
     * for each key.
     */
    public final MySegmentsSynchronizerFactory mySegmentsSynchronizerFactory;
    /**
     * create looks up the attributes storage for each key here to build the attributes load task.
     */
    public final SplitStorageContainer storageContainer;
    /**
     * Supplies the task executor and attributes storage for each new attributes synchronizer.
     */
    public final AttributesSynchronizerFactory attributesSynchronizerFactory;
    /**
     * Keyed by the matching-key string in both create and remove.
     */
    public final AttributesSynchronizerRegistry attributesSynchronizerRegistry;
    /**
     * Keyed by the Key object; remove deletes directly from its eventsManagers map.
     */
    public final EventsManagerRegistry eventsManagerRegistry;
    /**
     * Keyed by the Key object, unlike the attributes registry.
     */
    public final MySegmentsSynchronizerRegistry mySegmentsSynchronizerRegistry;
    /**
     * Holds one memberships processor for each matching-key string.
     */
    public final NotificationProcessor mySegmentsNotificationProcessorRegistry;
    /**
     * Its updateWorkerRegistry maps matching-key strings to update workers; create and remove both
     * synchronize on that registry object.
     */
    public final SyncManager mySegmentsUpdateWorkerRegistry;
    /**
     * Its userKeys collection gains the matching key of each created client and loses it on
     * remove.
     */
    public final SseAuthenticator sseAuthenticator;
    /**
     * Builds the memberships processor for each key from a configuration carrying the task
     * factory, the update deque, the key and its hash.
     */
    public final MySegmentsNotificationProcessorFactoryImpl membershipsNotificationProcessorFactory;
    /**
     * The result of hashKey for the matching key goes into that configuration.
     */
    public final MySegmentsV2PayloadDecoder mySegmentsV2PayloadDecoder;

    /**
     * Stores each dependency as given, without copying or checking it.
     */
    public ClientComponents(@NonNull SplitClientConfig splitClientConfig,
                            @NonNull MySegmentsSynchronizerFactory mySegmentsSynchronizerFactory,
                            @NonNull SplitStorageContainer storageContainer,
                            @NonNull AttributesSynchronizerFactory attributesSynchronizerFactory,
                            @NonNull AttributesSynchronizerRegistry attributesSynchronizerRegistry,
                            @NonNull MySegmentsSynchronizerRegistry mySegmentsSynchronizerRegistry,
                            @Nullable SyncManager mySegmentsUpdateWorkerRegistry,
                            @NonNull EventsManagerRegistry eventsManagerRegistry,
                            @Nullable SseAuthenticator sseAuthenticator,
                            @Nullable NotificationProcessor mySegmentsNotificationProcessorRegistry,
                            @Nullable MySegmentsNotificationProcessorFactoryImpl membershipsNotificationProcessorFactory,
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
