/*
 * Creates LoginUsecase objects around a LoginRepository. get asks the held provider for a
 * repository and passes it to newInstance, which runs the constructor, and create is a static
 * equivalent of the constructor.
 */
package com.bratebex.network.features.login;

import javax.inject.Provider;

public final class LoginUsecase_Factory implements Provider {
    private final Provider<LoginRepository> loginRepositoryProvider;

    public LoginUsecase_Factory(Provider<LoginRepository> loginRepositoryProvider) {
        this.loginRepositoryProvider = loginRepositoryProvider;
    }

    public static LoginUsecase_Factory create(Provider<LoginRepository> loginRepositoryProvider) {
        return new LoginUsecase_Factory(loginRepositoryProvider);
    }

    public static LoginUsecase newInstance(LoginRepository loginRepository) {
        return new LoginUsecase(loginRepository);
    }

    @Override
    public LoginUsecase get() {
        // The provider is asked again on every call.
        return newInstance(this.loginRepositoryProvider.get());
    }
}
