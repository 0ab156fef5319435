/*
 * Semantics block that exposes Compose test tags as resource ids, so view-based UI test tools can
 * find tagged nodes.
 */
package com.bratebex.android.search.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

class TestTagSemantics : Function1<SemanticsPropertyReceiver, Unit> {
    override operator fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.testTagsAsResourceId = true
    }
}
