/*
 * Each invoke creates and returns a new single-thread executor; nothing here caches it or shuts it
 * down.
 */
package app.executor;

import java.util.concurrent.Executors;

public final class ExecutorFactory implements kotlin.jvm.functions.Function0 {

    @Override
    public final Object invoke() {
        return Executors.newSingleThreadExecutor();
    }
}
