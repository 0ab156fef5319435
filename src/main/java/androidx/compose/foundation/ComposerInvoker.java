/*
 * Runs composable content with the composer, then closes the current node. It returns whether
 * composition tracing is active at that point.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.runtime.internal.ComposableLambda;

public final class ComposerInvoker {
    public static boolean invokeAndEndNode(Composer composer, int value, ComposableLambda content) {
        // value is passed to the lambda unchanged as its second argument.
        content.invoke(composer, value);
        // Must follow a node start on this composer; ending after content keeps what content emits
        // inside that node.
        composer.endNode();
        return ComposerKt.isTraceInProgress();
    }
}
