/*
 * Kotlin Function0 that does nothing and returns Unit.INSTANCE, usable as a no-op callback.
 */
package app.common;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class EmptyValueFactory implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
