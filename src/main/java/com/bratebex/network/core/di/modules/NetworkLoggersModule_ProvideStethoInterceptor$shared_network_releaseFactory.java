/*
 * Supplies the Stetho network Interceptor for injection by delegating to the NetworkLoggersModule
 * singleton object. The factory holds no state, so create always returns the one shared instance
 * kept in InstanceHolder.
 */
package com.bratebex.network.core.di.modules;

import okhttp3.Interceptor;

import java.util.Objects;

import dagger.internal.Factory;

public final class NetworkLoggersModule_ProvideStethoInterceptor$shared_network_releaseFactory implements Factory<Interceptor> {
    @Override
    public Interceptor get() {
        return provideStethoInterceptor$shared_network_release();
    }

    public static NetworkLoggersModule_ProvideStethoInterceptor$shared_network_releaseFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static Interceptor provideStethoInterceptor$shared_network_release() {
        // If the module returns a null interceptor, it fails here with a NullPointerException.
        return Objects.requireNonNull(NetworkLoggersModule.INSTANCE.provideStethoInterceptor$shared_network_release(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static final class InstanceHolder {
        private static final NetworkLoggersModule_ProvideStethoInterceptor$shared_network_releaseFactory INSTANCE = new NetworkLoggersModule_ProvideStethoInterceptor$shared_network_releaseFactory();

        private InstanceHolder() {}
    }
}
