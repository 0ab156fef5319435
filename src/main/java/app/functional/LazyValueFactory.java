/*
 * Zero-argument factory. Kind 0 builds a new ProvidedValue on each call; any other kind returns
 * the shared SharedValue.INSTANCE.
 */
package app.functional;

import kotlin.jvm.functions.Function0;
import providers.ProvidedValue;
import shared.SharedValue;

public final class LazyValueFactory implements Function0 {

    public final int kind;

    public LazyValueFactory(final int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return new ProvidedValue();
            default:
                return SharedValue.INSTANCE;
        }
    }
}
