/*
 * A callback with no effect that returns Kotlin's Unit on each invocation.
 */
package welcome;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoOpActionB implements Function0 {
    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }

}
