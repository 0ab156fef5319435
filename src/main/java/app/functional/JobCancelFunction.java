/*
 * One-argument Kotlin function whose action depends on kind. With kind 0, it cancels the scope of
 * a ProfileItemUpdater target, but only when the argument is non-null, such as a failure cause.
 * With any other kind, it cancels the target as a Job unconditionally. It always returns Unit.
 */
package app.functional;

import kotlin.Unit;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import kotlin.jvm.functions.Function1;

public final class JobCancelFunction implements Function1 {

    public final int kind;
    public final CoroutineScope target;

    public JobCancelFunction(final CoroutineScope target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(final Object error) {
        switch (kind) {
            case 0:
                // Kind 0 requires the target to be a ProfileItemUpdater, and other kinds require a
                // Job, or the cast throws ClassCastException.
                if (error != null) {
                    CoroutineScopeKt.cancel(((ProfileItemUpdater) target).scope, null);
                }
                return Unit.INSTANCE;
            default:
                ((Job) target).cancel(null);
                return Unit.INSTANCE;
        }
    }
}
