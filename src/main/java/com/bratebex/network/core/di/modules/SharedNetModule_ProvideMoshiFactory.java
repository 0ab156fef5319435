/*
 * Offers one shared factory for the Moshi built by SharedNetModule.INSTANCE, which needs no
 * inputs.
 */
package com.bratebex.network.core.di.modules;

import dagger.internal.Preconditions;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

public final class SharedNetModule_ProvideMoshiFactory implements Factory<Moshi> {

    /**
     * INSTANCE is created when InstanceHolder is first touched, on the first create() call. JVM
     * class initialization makes that creation happen once.
     */
    public static final class InstanceHolder {
        private static final SharedNetModule_ProvideMoshiFactory INSTANCE = new SharedNetModule_ProvideMoshiFactory();

        private InstanceHolder() {
        }
    }

    public static SharedNetModule_ProvideMoshiFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static Moshi provideMoshi() {
        Moshi provideMoshi = SharedNetModule.INSTANCE.provideMoshi();
        Preconditions.checkNotNullFromProvides(provideMoshi);
        return provideMoshi;
    }

    @Override
    public Moshi get() {
        // Calls the module every time: the factory is shared, but the Moshi is not cached here.
        return provideMoshi();
    }
}
