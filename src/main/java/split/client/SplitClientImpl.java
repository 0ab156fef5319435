/*
 * Creates and tears down a client for one key together with everything that client needs. create
 * is called by getOrCreate under the cache lock. It builds a fresh events manager, a segments
 * fetcher with its task factory, a treatment manager and the client, and stores the client in the
 * cache. It then registers segments and attributes synchronizers, a memberships processor and an
 * update worker in the shared ClientComponents registries, and starts push. remove drops the cache
 * entry and unregisters the same pieces. A connecting flag shared with a task listener stops a
 * second push start from being scheduled while one is pending.
 */
package split.client;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import app.sdk.tasks.SynchronizerDependencies;

import attributes.AttributesManager;
import attributes.AttributesManagerFactory;

import attributesync.AttributesSynchronizer;
import attributesync.AttributesSynchronizerFactory;

import attributetasks.AttributesLoadTask;

import split.tasks.ClientHolder;

import evaluation.EvaluationSupport;

import events.EventsManager;
import events.SdkEvent;
import events.SegmentsEvent;

import fetch.HttpFetcher;

import fetchers.FetcherFactory;

import impressions.ImpressionListener;

import io.split.android.client.network.r_2;
import io.split.android.client.service.sseclient.notifications.memberships.MembershipsNotificationProcessor;
import io.split.android.client.service.sseclient.notifications.mysegments.MySegmentsNotificationProcessorConfiguration;

import java.math.BigInteger;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;

import keys.Key;

import log.Logger;

import metrics.TelemetryRuntimeProducer;

import app.segments.LoadSegmentsTaskConfig;
import app.segments.MySegmentsSyncTaskConfig;
import app.segments.SegmentTaskFactoryImpl;
import app.segments.SegmentsConfiguration;
import mysegments.SegmentsUpdate;
import app.segments.SegmentsUpdateTaskConfig;
import app.segments.TelemetryHolder;

import push.PushNotificationManager;
import push.PushStartTask;
import push.TaskRunner;

import sdk.Attributes;
import sdk.AttributesConfig;
import sdk.ClientConfig;
import sdk.ClientFactory;
import sdk.ClientImpl;
import sdk.FlagSetsFilter;
import sdk.ReadyFromCacheTask;
import sdk.ReadyTask;
import sdk.SplitFactory;

import segmentstorage.SegmentsStorage;

import segmentsync.MySegmentsSynchronizer;
import segmentsync.MySegmentsSynchronizerFactory;

import storage.StorageContainer;

import sync.SyncManager;
import sync.WorkManagerWrapper;

import synctasks.SyncTaskBuilder;

import tasks.ListenerExecutor;
import tasks.SegmentTaskResult;
import tasks.TaskExecutor;
import tasks.TaskListener;

import telemetry.TelemetrySynchronizer;

import validation.GroupValidator;
import validation.KeyValidator;
import validation.TreatmentManager;
import validation.ValidationDependencies;
import validation.ValidationLogger;

import workers.MySegmentsUpdateWorker;
import workers.UpdateWorker;
import workers.UpdateWorkerRegistry;

public final class SplitClientImpl extends AbstractClientCache {

    /**
     * True from the moment create schedules a push start until connectingListener clears it when
     * that task finishes; while it is true, create schedules no further push start.
     */
    public final AtomicBoolean connecting = new AtomicBoolean(false);
    /**
     * Holds what the executor's schedule call returned for the most recent push start.
     */
    public String pollingTask;
    public final String nothing;
    /**
     * The key given to the constructor; only the client created for this key can have the ready
     * tasks registered when forceReadyFromCache is set.
     */
    public final String matchingKey;
    public final PushNotificationManager pushNotificationManager;
    /**
     * The constructor always sets this to true, so the push guard in create depends only on
     * connecting.
     */
    public final boolean pushEnabled;
    /**
     * Wraps the telemetry storage; its producer goes into every segment task factory that create
     * builds.
     */
    public final TelemetryHolder userConsentTracker;
    public final SynchronizerDependencies splitApiFacade;
    public final StorageContainer storageContainer;
    public final ClientConfig config;
    /**
     * Built in the constructor with this instance as its client container; create reads storage,
     * attribute, validation and factory dependencies from it.
     */
    public final ClientFactory splitFactoryManager;
    public final ClientComponents clientComponentsRegister;
    public final TaskExecutor splitTaskExecutor;
    public final WorkManagerWrapper workManagerWrapper;
    /**
     * A single listener executor shared by every events manager this instance creates.
     */
    public final ListenerExecutor taskExecutorListener;
    /**
     * Wraps the same AtomicBoolean as connecting, so when the push start task finishes, the guard
     * in create opens again.
     */
    public final ConnectingFlagResetCallback connectingListener;

    public SplitClientImpl(@NonNull String matchingKey,
                           @NonNull SplitFactory splitFactory,
                           @NonNull ClientConfig config,
                           @NonNull SyncManager syncManager,
                           @NonNull TelemetrySynchronizer telemetrySynchronizer,
                           @NonNull StorageContainer storageContainer,
                           @NonNull TaskExecutor splitTaskExecutor,
                           @NonNull SynchronizerDependencies splitApiFacade,
                           @NonNull ValidationLogger validationLogger,
                           @NonNull KeyValidator keyValidator,
                           @NonNull ImpressionListener.Delegate customerImpressionListener,
                           @Nullable PushNotificationManager push,
                           @NonNull ClientComponents clientComponentsRegister,
                           @NonNull WorkManagerWrapper workManagerWrapper,
                           @NonNull SplitFactory.EventsTrackerProvider eventsTrackerProvider,
                           @Nullable FlagSetsFilter flagSetsFilter) {
        AtomicBoolean resetFlag = new AtomicBoolean(false);
        this.pollingTask = null;
        this.nothing = null;

        this.matchingKey = matchingKey;
        this.pushNotificationManager = push;
        this.pushEnabled = true;

        this.userConsentTracker = new TelemetryHolder(storageContainer.telemetryStorage);
        this.splitApiFacade = splitApiFacade;
        this.storageContainer = storageContainer;
        this.config = config;
        // Passing this makes the factory's clientContainer point back to this instance, which
        // create later hands to each ClientImpl.
        this.splitFactoryManager = new ClientFactory(splitFactory,
                this,
                config,
                syncManager,
                telemetrySynchronizer,
                storageContainer,
                splitTaskExecutor,
                validationLogger, keyValidator,
                eventsTrackerProvider, customerImpressionListener,
                flagSetsFilter);
        this.clientComponentsRegister = clientComponentsRegister;
        this.splitTaskExecutor = splitTaskExecutor;
        new ConnectingFlagResetTask(resetFlag);
        this.workManagerWrapper = workManagerWrapper;
        this.taskExecutorListener = new ListenerExecutor();
        this.connectingListener = new ConnectingFlagResetCallback(this.connecting);
    }

    /**
     * Undoes create for one key. The cache entry goes first. Entries keyed by the matchingKey
     * string (attributes synchronizer, SSE user key, update worker, memberships processor) are
     * removed by that string, and entries keyed by Key (segments synchronizer, events manager) are
     * removed by the Key itself.
     */
    @Override
    public final void remove(Key key) {
        super.remove(key);
        ClientComponents clientComponentsRegister = this.clientComponentsRegister;

        // Calling getClass on a null reference throws NullPointerException, so this fails at once
        // if the register is null.
        clientComponentsRegister.getClass();

        String userKey = key.matchingKey;

        clientComponentsRegister.attributesSynchronizerRegistry.unregisterAttributesSynchronizer(userKey);
        clientComponentsRegister.mySegmentsSynchronizerRegistry.unregisterMySegmentsSynchronizer(key);
        clientComponentsRegister.eventsManagerRegistry.eventsManagers.remove(key);

        clientComponentsRegister.sseAuthenticator.userKeys.remove(userKey);
        UpdateWorkerRegistry updateWorkerRegistry = clientComponentsRegister.mySegmentsUpdateWorkerRegistry.updateWorkerRegistry;
        // Uses the same lock as the worker registration in create, so stopping and removing a
        // worker cannot interleave with putting and starting one for the same key.
        synchronized (updateWorkerRegistry) {
            UpdateWorker updateWorker = (MySegmentsUpdateWorker) updateWorkerRegistry.workers.get(userKey);
            // The worker is stopped before its entry is dropped; if the key has no worker, the
            // remove simply finds nothing.
            if (updateWorker != null) {
                updateWorker.stop();
            }
            updateWorkerRegistry.workers.remove(userKey);
        }
        clientComponentsRegister.mySegmentsNotificationProcessorRegistry.unregisterMembershipsProcessor(userKey);
    }

    /**
     * Called by getOrCreate while it holds the cache lock. The client must be in the cache when
     * this method returns, because getOrCreate reads it back from there.
     */
    @Override
    public final void create(Key key) {
        this.config.getClass();

        ListenerExecutor taskExecutorListener = this.taskExecutorListener;
        // A fresh events manager for each key. The same instance goes to the treatment manager,
        // the client, the segments synchronizer, the attributes synchronizer and the events
        // manager registry, which ties all their events to this key.
        EventsManager eventsManager = new EventsManager(taskExecutorListener);

        String userKey = key.matchingKey;

        FetcherFactory apiFacade = this.splitApiFacade.fetcherFactory;
        apiFacade.getClass();

        URI uri;
        try {
            apiFacade.endpoints.getClass();
            // If building the endpoint URI for this key throws URISyntaxException, the error is
            // logged and the fetcher uses apiFacade.defaultUrl instead.
            uri = r_2.b(apiFacade.endpoints.getSdkEndpoint(), userKey);
        } catch (URISyntaxException e) {
            Logger.error(e.getMessage());
            uri = URI.create(apiFacade.defaultUrl);
        }

        // Uses the facade's shared HTTP client and response parser but targets the URI for this
        // key.
        HttpFetcher endpointConsents =
                new HttpFetcher<>(
                        apiFacade.httpClient, uri, apiFacade.responseParser);

        StorageContainer container = this.storageContainer;
        // Both segment storages are looked up by the matching-key string.
        SegmentsStorage segmentsStorage = container.mySegmentsStorages.get(userKey);
        SegmentsStorage largeSegmentsStorage = container.myLargeSegmentsStorages.get(userKey);

        SegmentsConfiguration configuration = new SegmentsConfiguration(
                endpointConsents,
                segmentsStorage,
                largeSegmentsStorage,
                eventsManager,
                MySegmentsSyncTaskConfig.DEFAULT,
                SegmentsUpdateTaskConfig.SEGMENTS,
                SegmentsUpdateTaskConfig.LARGE_SEGMENTS,
                LoadSegmentsTaskConfig.DEFAULT);
        SegmentTaskFactoryImpl directConnect = new SegmentTaskFactoryImpl(configuration,
                userConsentTracker.telemetryProducer);

        // Used below to decide whether ready tasks are registered for this client.
        boolean matchesUserId = this.matchingKey.equals(userKey);

        ClientFactory splitFactoryManager = this.splitFactoryManager;

        splitFactoryManager.getClass();

        // Taken before the client is built and passed to both ready tasks.
        long startTime = System.currentTimeMillis();

        StorageContainer container2 = splitFactoryManager.storageContainer;

        io.split.android.client.storage.attributes.a_2 fromKey =
                container2.attributesStorages.get(userKey);

        AttributesConfig attributesConfig = splitFactoryManager.attributesConfigProvider.get();

        AttributesManagerFactory trackerProvider = splitFactoryManager.attributesManagerFactory;
        // Two managers are built from the same key and storage: the first goes to ClientImpl and
        // the second to the TreatmentManager.
        AttributesManager attrConfig1 =
                trackerProvider.create(userKey, fromKey);

        AttributesManager attrConfig2 = trackerProvider.create(userKey, fromKey);

        ValidationDependencies validationInitBuilder = splitFactoryManager.validationDependencies;

        validationInitBuilder.getClass();

        io.split.android.client.storage.splits.h_2 strategyStorageBuilder =
                validationInitBuilder.splitsStorage;

        KeyValidator keyValidator =
                validationInitBuilder.keyValidator;
        GroupValidator groupValidator =
                validationInitBuilder.groupValidator;
        ImpressionListener.Delegate impressionListener =
                validationInitBuilder.impressionListener;
        boolean keyAsObject =
                validationInitBuilder.keyAsObject;
        EvaluationSupport kotlinx_datetime_timezone =
                validationInitBuilder.evaluationSupport;
        TelemetryRuntimeProducer runtimeProducer =
                validationInitBuilder.telemetryProducer;
        FlagSetsFilter flagSetsFilter =
                validationInitBuilder.flagSetsFilter;
        Attributes attributes =
                validationInitBuilder.attributes;
        TreatmentManager validatorBuilder =
                new TreatmentManager(userKey,
                        attributes,
                        keyValidator,
                        groupValidator,
                        impressionListener,
                        keyAsObject,
                        eventsManager,
                        attrConfig2,
                        kotlinx_datetime_timezone,
                        runtimeProducer,
                        flagSetsFilter,
                        strategyStorageBuilder,
                        validationInitBuilder.validationLogger,
                        validationInitBuilder.ioSupport,
                        validationInitBuilder.validationOptions);
        SyncTaskBuilder syncTaskBuilder =
                splitFactoryManager.syncTaskBuilder;
        ImpressionListener.Delegate customerImpressionListener =
                splitFactoryManager.impressionListener;
        SplitFactory splitFactory =
                splitFactoryManager.splitFactory;
        // This is this instance itself, set when the constructor built the factory.
        SplitClientImpl splitClientImpl =
                splitFactoryManager.clientContainer;
        ClientConfig splitClientConfig =
                splitFactoryManager.config;

        ClientImpl clientImpl = new ClientImpl(
                splitFactory,
                splitClientImpl,
                key,
                syncTaskBuilder,
                customerImpressionListener,
                splitClientConfig,
                eventsManager,
                attributesConfig,
                attrConfig1,
                validatorBuilder);

        ClientHolder forceReady = eventsManager.clientHolder;

        forceReady.getClass();

        // Points the events manager's holder at the new client, which was itself built with that
        // same events manager.
        forceReady.client = clientImpl;

        // The ready-from-cache task and the ready task are registered only when the key equals the
        // constructor's matchingKey and forceReadyFromCache is on. Both tasks share startTime and
        // use the container's telemetry storage as their producer.
        if (matchesUserId) {

            boolean forceReadyFromCache =
                    splitFactoryManager.config.forceReadyFromCache;

            if (forceReadyFromCache) {

                SdkEvent sdkReadyFromCache =
                        SdkEvent.SDK_READY_FROM_CACHE;
                TelemetryRuntimeProducer telemetryRuntimeProducer = container2.telemetryStorage;

                ReadyFromCacheTask readyFromCacheTask = new ReadyFromCacheTask(
                        telemetryRuntimeProducer,
                        startTime);
                eventsManager.registerTask(sdkReadyFromCache, readyFromCacheTask);

                SdkEvent sdkReady =
                        SdkEvent.SDK_READY;
                TelemetrySynchronizer telemetryInitProducer =
                        splitFactoryManager.telemetrySynchronizer;

                ReadyTask readyTask = new ReadyTask(
                        telemetryRuntimeProducer,
                        startTime,
                        telemetryInitProducer);
                eventsManager.registerTask(sdkReady, readyTask);
            }
        }

        // The client is stored before the registrations below. If one of them throws, the entry
        // stays in the cache, and the next getOrCreate for this key returns it without repeating
        // those registrations.
        this.cache.put(key, clientImpl);

        ClientComponents clientComponentsRegister = this.clientComponentsRegister;

        // Registered by the Key object; remove deletes it from the same map.
        clientComponentsRegister.eventsManagerRegistry.registerEventsManager(key, eventsManager);

        SegmentsEvent changeNumber =
                SegmentsEvent.MY_SEGMENTS_LOADED_FROM_STORAGE;

        MySegmentsSynchronizerFactory mySegmentsSynchronizerFactory = clientComponentsRegister.mySegmentsSynchronizerFactory;

        mySegmentsSynchronizerFactory.config.getClass();

        io.split.android.client.service.sseclient.c_2 segmentsSyncTaskExecutor =
                new io.split.android.client.service.sseclient.c_2();
        TaskExecutor synchronizerExecutorResources =
                mySegmentsSynchronizerFactory.taskExecutor;
        TaskRunner executorResources =
                new TaskRunner(
                        synchronizerExecutorResources,
                        segmentsSyncTaskExecutor,
                        -1);
        TaskExecutor splitTaskExecutorResourc =
                mySegmentsSynchronizerFactory.taskExecutor;

        // Built from the task factory and events manager for this key, with
        // MY_SEGMENTS_LOADED_FROM_STORAGE as its load event; the update worker below drives this
        // same instance.
        MySegmentsSynchronizer mySegmentsSynchronizerRegistry =
                new MySegmentsSynchronizer(
                        executorResources,
                        splitTaskExecutorResourc,
                        eventsManager,
                        directConnect,
                        changeNumber);

        // Registered by Key, matching the unregister call in remove.
        clientComponentsRegister.mySegmentsSynchronizerRegistry.registerMySegmentsSynchronizer(key, mySegmentsSynchronizerRegistry);

        StorageContainer container3 = clientComponentsRegister.storageContainer;

        io.split.android.client.storage.attributes.a_2 attrs =
                container3.attributesStorages.get(userKey);

        // Reads the attributes storage for this key, looked up by matching key in the components'
        // storage container.
        AttributesLoadTask attributesLoadTask = new AttributesLoadTask(userKey, attrs);

        AttributesSynchronizerFactory attributesSynchronizerFactory = clientComponentsRegister.attributesSynchronizerFactory;

        TaskExecutor executorResources1 =
                attributesSynchronizerFactory.taskExecutor;
        io.split.android.client.storage.attributes.e_2 attributeStorage =
                attributesSynchronizerFactory.attributesStorage;

        AttributesSynchronizer attributesSynchronizer =
                new AttributesSynchronizer(
                        executorResources1,
                        eventsManager,
                        attributesLoadTask,
                        attributeStorage);

        clientComponentsRegister.attributesSynchronizerRegistry.registerAttributesSynchronizer(userKey, attributesSynchronizer);

        // Adds the key to the SSE authenticator's user keys; remove takes it out again.
        clientComponentsRegister.sseAuthenticator.userKeys.add(userKey);

        // The same deque instance goes to the notification processor configuration and to the
        // update worker, so whatever one side puts there, the other can take.
        LinkedBlockingDeque<SegmentsUpdate> defaultPushRate =
                new LinkedBlockingDeque<>();

        // The payload decoder's hash of the matching key is stored in the processor configuration.
        BigInteger hash = clientComponentsRegister.mySegmentsV2PayloadDecoder.hashKey(userKey);

        MySegmentsNotificationProcessorConfiguration mySegmentsNotificationProcessorConfiguration =
                new MySegmentsNotificationProcessorConfiguration(
                        directConnect,
                        defaultPushRate,
                        userKey,
                        hash);

        MembershipsNotificationProcessor v1Processor = clientComponentsRegister.membershipsNotificationProcessorFactory.getProcessor(mySegmentsNotificationProcessorConfiguration);

        clientComponentsRegister.mySegmentsNotificationProcessorRegistry.registerMembershipsNotificationProcessor(userKey, v1Processor);

        UpdateWorker mySegmentsUpdateWorker =
                new MySegmentsUpdateWorker(
                        mySegmentsSynchronizerRegistry,
                        defaultPushRate);

        // remove stops and drops this worker under the same lock.
        UpdateWorkerRegistry updateWorkerRegistry = clientComponentsRegister.mySegmentsUpdateWorkerRegistry.updateWorkerRegistry;
        synchronized (updateWorkerRegistry) {
            updateWorkerRegistry.workers.put(userKey, mySegmentsUpdateWorker);
            // A worker added after the registry has started is started right away
            if (updateWorkerRegistry.started.get()) {
                mySegmentsUpdateWorker.start();
            }
        }

        // Start the push connection only once; the listener clears the flag when the task finishes
        if (pushEnabled && !connecting.getAndSet(true)) {

            // The first create finds connecting false, sets it and schedules a start. A second
            // create before that task finishes finds it true and skips. After the flag is cleared,
            // the next create schedules again.
            PushNotificationManager pushNotificationManager = this.pushNotificationManager;

            PushStartTask pushStartTask = new PushStartTask(
                    pushNotificationManager);
            ConnectingFlagResetCallback connectingFlagResetCallback = this.connectingListener;

            // Each scheduled start replaces pollingTask with the value returned here.
            this.pollingTask = this.splitTaskExecutor.schedule(pushStartTask, 5L, connectingFlagResetCallback);
        }

        // Runs on every create, whether or not a push start was scheduled.
        this.workManagerWrapper.scheduleWork();
    }

    @VisibleForTesting
    public static final class ConnectingFlagResetCallback implements TaskListener {
        public final AtomicBoolean connecting;

        public ConnectingFlagResetCallback(AtomicBoolean connecting) {
            super();
            this.connecting = connecting;
        }

        @Override
        public final void onTaskFinished(@NonNull SegmentTaskResult taskInfo) {
            this.connecting.set(false);
        }
    }

    @VisibleForTesting
    public static final class ConnectingFlagResetTask implements TaskListener {
        public final AtomicBoolean connecting;

        public ConnectingFlagResetTask(AtomicBoolean connecting) {
            super();
            this.connecting = connecting;
        }

        @Override
        public final void onTaskFinished(@NonNull SegmentTaskResult taskInfo) {
            this.connecting.set(false);
        }
    }
}
