/*
 * Connects a built factory to a flag-status channel. It creates the client, pushes the default
 * metadata merged with caller attributes onto it, then maps four SDK events to FlagStatus values
 * sent on the producer. It then suspends until the channel closes, and the listeners stay attached
 * for that time. builder.client is set here, which is what lets SplitFactoryBuilder.destroy reach
 * the client.
 */
package featureflags.split

import app.flag.FlagStatus
import io.split.android.client.SplitClient
import io.split.android.client.events.SplitEvent
import io.split.android.client.events.SplitEventTask
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<FlagStatus>.initializeSplit(
    builder: SplitFactoryBuilder,
    attributes: Map<String, Any>?,
) {
    builder.client = builder.factory.client()
    // Caller attributes overwrite defaults that share a key; for example, passing "os" replaces
    // "Android". A null or empty map leaves metadata unchanged.
    if (!attributes.isNullOrEmpty()) {
        builder.metadata.putAll(attributes)
    }
    // Hands every metadata entry to the client as an attribute
    for (entry in builder.metadata.entries) {
        builder.client?.setAttribute(entry.key, entry.value)
    }
    builder.client?.on(
        SplitEvent.SDK_READY,
        SdkReadyListener(this),
    )
    builder.client?.on(
        SplitEvent.SDK_READY_FROM_CACHE,
        SdkReadyFromCacheListener(this),
    )
    builder.client?.on(
        SplitEvent.SDK_UPDATE,
        SdkUpdateListener(this),
    )
    builder.client?.on(
        SplitEvent.SDK_READY_TIMED_OUT,
        SdkReadyTimedOutListener(this),
    )
    // Suspends until the collector goes away
    awaitClose {
        close()
    }
}

private class SdkReadyListener(
    private val producer: ProducerScope<FlagStatus>,
) : SplitEventTask() {
    override fun onPostExecution(client: SplitClient) {
        // trySend does not suspend, so it can be called from this non-coroutine callback; if the
        // channel is closed, the failed result is ignored.
        producer.trySend(FlagStatus.READY)
    }
}

private class SdkReadyFromCacheListener(
    private val producer: ProducerScope<FlagStatus>,
) : SplitEventTask() {
    override fun onPostExecution(client: SplitClient) {
        producer.trySend(FlagStatus.CACHE)
    }
}

private class SdkUpdateListener(
    private val producer: ProducerScope<FlagStatus>,
) : SplitEventTask() {
    override fun onPostExecution(client: SplitClient) {
        producer.trySend(FlagStatus.UPDATED)
    }
}

private class SdkReadyTimedOutListener(
    private val producer: ProducerScope<FlagStatus>,
) : SplitEventTask() {
    override fun onPostExecution(client: SplitClient) {
        producer.trySend(FlagStatus.FAILED)
    }
}
