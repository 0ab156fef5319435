/*
 * Builds ManageDeviceRemoteDataSource objects from a single ManageDevicesService provider. get()
 * resolves the service and passes it through newInstance to the constructor, and create wraps the
 * provider in a new factory.
 */
package com.bratebex.network.features.managedevices;

import javax.inject.Provider;
public final class ManageDeviceRemoteDataSource_Factory implements Provider {
    private final Provider<ManageDevicesService> manageDevicesServiceProvider;

    public ManageDeviceRemoteDataSource_Factory(Provider<ManageDevicesService> manageDevicesServiceProvider) {
        this.manageDevicesServiceProvider = manageDevicesServiceProvider;
    }

    @Override // inject.Provider
    public ManageDeviceRemoteDataSource get() {
        // The service is fetched again on each call, so whether the instances share one service is
        // up to the provider.
        return newInstance(this.manageDevicesServiceProvider.get());
    }

    public static ManageDeviceRemoteDataSource_Factory create(Provider<ManageDevicesService> manageDevicesServiceProvider) {
        return new ManageDeviceRemoteDataSource_Factory(manageDevicesServiceProvider);
    }

    public static ManageDeviceRemoteDataSource newInstance(ManageDevicesService manageDevicesService) {
        return new ManageDeviceRemoteDataSource(manageDevicesService);
    }
}
