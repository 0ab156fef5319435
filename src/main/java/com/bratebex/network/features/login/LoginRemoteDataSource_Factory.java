/*
 * Builds LoginRemoteDataSource objects for injection from three providers: a LoginService, an
 * AccountCountry and a DeviceKey. get() pulls one value from each provider and passes them to
 * newInstance, which calls the constructor in the order service, account country, device key.
 * create only wraps the providers in a new factory.
 */
package com.bratebex.network.features.login;

import javax.inject.Provider;

import session.AccountCountry;

import device.DeviceKey;

public final class LoginRemoteDataSource_Factory implements Provider {
    private final Provider<AccountCountry> accountCountryProvider;
    private final Provider<DeviceKey> deviceKeyProvider;
    private final Provider<LoginService> loginServiceProvider;

    public LoginRemoteDataSource_Factory(Provider<LoginService> loginServiceProvider, Provider<AccountCountry> accountCountryProvider, Provider<DeviceKey> deviceKeyProvider) {
        this.loginServiceProvider = loginServiceProvider;
        this.accountCountryProvider = accountCountryProvider;
        this.deviceKeyProvider = deviceKeyProvider;
    }

    @Override // inject.Provider
    public LoginRemoteDataSource get() {
        // The fields are declared in alphabetical order, but the values are passed in constructor
        // order. The newInstance parameters named accountCountryProvider and deviceKeyProvider
        // receive resolved values, not providers.
        return newInstance(this.loginServiceProvider.get(), this.accountCountryProvider.get(), this.deviceKeyProvider.get());
    }

    public static LoginRemoteDataSource_Factory create(Provider<LoginService> loginServiceProvider, Provider<AccountCountry> accountCountryProvider, Provider<DeviceKey> deviceKeyProvider) {
        return new LoginRemoteDataSource_Factory(loginServiceProvider, accountCountryProvider, deviceKeyProvider);
    }

    public static LoginRemoteDataSource newInstance(LoginService loginService, AccountCountry accountCountryProvider, DeviceKey deviceKeyProvider) {
        return new LoginRemoteDataSource(loginService, accountCountryProvider, deviceKeyProvider);
    }
}
