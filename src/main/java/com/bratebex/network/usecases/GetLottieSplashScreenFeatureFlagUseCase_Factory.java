/*
 * Dagger factory for a use case that takes no dependencies, so create() always returns one shared
 * factory instance. Its get() still constructs a new use case each time.
 */
package com.bratebex.network.usecases;

import dagger.internal.Factory;
public final class GetLottieSplashScreenFeatureFlagUseCase_Factory implements Factory {

    /**
     * Holder idiom: INSTANCE is created when this class is first initialized, which happens on the
     * first create() call, and the JVM makes sure that creation happens only once.
     */
    public static final class InstanceHolder {
        private static final GetLottieSplashScreenFeatureFlagUseCase_Factory INSTANCE = new GetLottieSplashScreenFeatureFlagUseCase_Factory();

        private InstanceHolder() {
        }
    }

    public static GetLottieSplashScreenFeatureFlagUseCase_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static GetLottieSplashScreenFeatureFlagUseCase newInstance() {
        return new GetLottieSplashScreenFeatureFlagUseCase();
    }

    @Override
    public GetLottieSplashScreenFeatureFlagUseCase get() {
        return newInstance();
    }
}
