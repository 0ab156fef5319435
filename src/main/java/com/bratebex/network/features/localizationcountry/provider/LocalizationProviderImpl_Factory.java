/*
 * Supplies LocalizationProviderImpl objects, which need no dependencies. create() hands back one
 * shared factory, while get() still builds a fresh instance on each call.
 */
package com.bratebex.network.features.localizationcountry.provider;

import javax.inject.Provider;

public final class LocalizationProviderImpl_Factory implements Provider {

    public static final class InstanceHolder {
        /**
         * The nested class lets the JVM create the shared factory lazily, on first use from
         * create(), and class initialization makes that thread-safe.
         */
        static final LocalizationProviderImpl_Factory INSTANCE = new LocalizationProviderImpl_Factory();

        private InstanceHolder() {}
    }

    @Override // inject.Provider
    public LocalizationProviderImpl get() {
        return newInstance();
    }

    public static LocalizationProviderImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static LocalizationProviderImpl newInstance() {
        return new LocalizationProviderImpl();
    }
}
