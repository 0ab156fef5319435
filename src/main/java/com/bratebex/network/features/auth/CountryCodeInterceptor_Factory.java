/*
 * Dependency-free Dagger factory: create hands out one shared factory instance, while each get
 * still builds a new CountryCodeInterceptor through newInstance.
 */
package com.bratebex.network.features.auth;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class CountryCodeInterceptor_Factory implements Factory<CountryCodeInterceptor> {
    @Override
    public CountryCodeInterceptor get() {
        return newInstance();
    }

    public static CountryCodeInterceptor_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CountryCodeInterceptor newInstance() {
        return new CountryCodeInterceptor();
    }

    /**
     * Nested holder class, so INSTANCE is created only on first access through create.
     */
    public static final class InstanceHolder {
        static final CountryCodeInterceptor_Factory INSTANCE = new CountryCodeInterceptor_Factory();

        private InstanceHolder() {}
    }
}
