/*
 * Collects the content metadata flow into a MetadataUiCollector bound to the player fragment,
 * suspending until that flow completes or the calling coroutine is cancelled.
 */
package com.bratebex.android.vc2.player

import com.bratebex.android.player.session.metadataengine.ContentMetadataModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class MetadataCollectorJob(
    private val flow: Flow<ContentMetadataModel>,
    private val fragment: PlayerFragment,
) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        flow.collect(MetadataUiCollector(coroutineScope, fragment))
    }
}
