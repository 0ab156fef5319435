/*
 * Supplier that builds a new PlayerState on every call and never reuses an instance.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import app.player.state.PlayerState;

public final class FactoryProvider implements Function0 {

    public FactoryProvider() {
    }

    @Override
    public final Object invoke() {
        return new PlayerState();
    }
}
