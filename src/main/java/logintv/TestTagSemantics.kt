package logintv

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

/**
 * Adopts the `testTagsAsResourceId` semantics.
 */
@OptIn(ExperimentalComposeUiApi::class)
internal val TestTagSemantics: SemanticsPropertyReceiver.() -> Unit = {
    testTagsAsResourceId = true
}
