/*
 * Zero-argument function that, on every invoke, calls get() on the source view model's delegate
 * field and returns that result without keeping it.
 */
package app.cast.provider;

import kotlin.jvm.functions.Function0;

public final class DelegatingCastInvoker implements Function0 {
    public final ProfileViewModel $source;

    public DelegatingCastInvoker(ProfileViewModel source) {
        this.$source = source;
    }

    @Override
    public final Object invoke() {
        return this.$source.delegate.get();
    }

}
