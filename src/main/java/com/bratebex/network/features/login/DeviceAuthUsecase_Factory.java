/*
 * Builds DeviceAuthUsecase objects that need a LoginRepository. get draws a repository from the
 * stored provider and hands it to newInstance, which calls the constructor, and create does the
 * same job as the constructor.
 */
package com.bratebex.network.features.login;

import javax.inject.Provider;

public final class DeviceAuthUsecase_Factory implements Provider {
    private final Provider<LoginRepository> loginRepositoryProvider;

    public DeviceAuthUsecase_Factory(Provider<LoginRepository> loginRepositoryProvider) {
        this.loginRepositoryProvider = loginRepositoryProvider;
    }

    public static DeviceAuthUsecase_Factory create(Provider<LoginRepository> loginRepositoryProvider) {
        return new DeviceAuthUsecase_Factory(loginRepositoryProvider);
    }

    public static DeviceAuthUsecase newInstance(LoginRepository loginRepository) {
        return new DeviceAuthUsecase(loginRepository);
    }

    @Override
    public DeviceAuthUsecase get() {
        // A new use case is built on every call.
        return newInstance(this.loginRepositoryProvider.get());
    }
}
